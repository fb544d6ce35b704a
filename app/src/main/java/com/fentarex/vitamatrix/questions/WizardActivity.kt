/*
 * Runs a paged question wizard over Constants.QUESTIONS using ViewPager2 and a QuestionAdapter.
 * Each submitted answer is stored in answersMap under the question label and moves the pager one
 * page forward, and each page change refreshes the progress text and bar. When the adapter signals
 * completion, finishWizard turns the map into JSON, saves it through the database DAO and closes
 * the activity.
 */
package com.fentarex.vitamatrix.questions

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import com.google.gson.Gson
import com.fentarex.vitamatrix.databinding.WizardActivityBinding
import com.fentarex.vitamatrix.db.DatabaseProvider
import com.fentarex.vitamatrix.models.QAData
import com.fentarex.vitamatrix.utils.Constants
import com.fentarex.vitamatrix.utils.Util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WizardActivity : AppCompatActivity() {
    private lateinit var binding: WizardActivityBinding
    /**
     * A later answer for the same label replaces the earlier one; the map is read only when the
     * wizard finishes.
     */
    private val answersMap = mutableMapOf<String, String>()// Question label to answer mapping
    private lateinit var adapter: QuestionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WizardActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adapter = QuestionAdapter(
            questions = Constants.QUESTIONS,
            onFinished = { finishWizard() },
            onAnswerSubmitted = { question, answers ->
                answersMap[question] = answers
                Util.log("$question $answers")
                binding.viewPager.currentItem += 1
            },
        )
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updatePageNumber(position)
            }
        })
    }

    private fun updatePageNumber(position: Int) {
        // Example: with 6 items totalPages is 5; position 4 shows "QUESTION 5 OF 5", and position
        // 5, the last page, hides both views.
        val totalPages = adapter.itemCount - 1 // the last page is not counted as a question
        val currentPage = position + 1
        if (currentPage <= totalPages) {
            binding.questionProgressText.visibility = View.VISIBLE
            binding.questionProgressbar.visibility = View.VISIBLE
            binding.questionProgressText.text =
                "QUESTION $currentPage OF $totalPages"
            binding.questionProgressbar.progress =currentPage
            binding.questionProgressbar.max =totalPages
        } else {
            binding.questionProgressText.visibility = View.INVISIBLE
            binding.questionProgressbar.visibility = View.INVISIBLE
        }
    }

    private fun finishWizard() {

        val database = DatabaseProvider.getDatabase(this)
        val qaDao = database.qaDao()
        val gson = Gson()
        // Gson writes the map as a flat JSON object, so a label "mood" with answer "Fine" becomes
        // {"mood":"Fine"}.
        val jsonString = gson.toJson(answersMap)
        Util.log(jsonString)

        // Save to the database
        CoroutineScope(Dispatchers.IO).launch {
            qaDao.insertQAData(QAData(1, jsonString))
        }
        finish()
    }


}
