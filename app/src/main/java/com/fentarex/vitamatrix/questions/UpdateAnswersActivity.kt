/*
 * Shows an editable list of questions seeded from a JSON string passed in the launching intent,
 * and keeps the user's answers inside that string as they change. The adapter reports each answer
 * through a callback into setValue, which rewrites qa. The update button then saves qa through the
 * Room DAO on an IO coroutine and closes the screen.
 */
package com.fentarex.vitamatrix.questions

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonParser
import com.fentarex.vitamatrix.databinding.ActivityUpdateAnswersBinding
import com.fentarex.vitamatrix.db.DatabaseProvider
import com.fentarex.vitamatrix.models.QAData
import com.fentarex.vitamatrix.utils.Constants
import com.fentarex.vitamatrix.utils.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateAnswersActivity : AppCompatActivity() {

    private lateinit var binding: ActivityUpdateAnswersBinding
    private lateinit var adapter: UpdateQuestionAdapter
    /**
     * Starts as the intent's "qa" extra and is replaced after each successful setValue.
     */
    var qa: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdateAnswersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        qa = intent.getStringExtra("qa")
        setupRecyclerView(qa)
        binding.update.setOnClickListener {
            finishWizard()
        }
    }
    private fun setupRecyclerView(qa:String?) {
        adapter = UpdateQuestionAdapter(qa, Constants.QUESTIONS) { question, answer ->

            setValue(question, answer)

        }
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
    }

    fun setValue(key: String, newValue: String) {
        try {
            // Each edit reparses the whole string and adds or overwrites one key, so {"a":"x"}
            // with key b and value y becomes {"a":"x","b":"y"}. If parsing fails, qa stays
            // unchanged and the exception is logged.
            val jsonObject = JsonParser.parseString(qa).asJsonObject
            jsonObject.addProperty(key, newValue)
            qa = jsonObject.toString()
            Util.log(qa.toString())
        } catch (e: Exception) {
            Util.log(e)
        }

    }
    private fun finishWizard() {
        val db = DatabaseProvider.getDatabase(this)
        val qaDataDao = db.qaDao()



        // A null or empty answer string skips saving; finish() runs either way without waiting for
        // the coroutine.
        if (!qa.isNullOrEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                // Insert into Room Database
                qaDataDao.insertQAData(QAData(1, qa!!))

                // Clear the stored health JSON after saving
                withContext(Dispatchers.Main) {
                    qaDataDao.deleteHealthJson()
                }
            }
        }

        finish()
    }
}
