/*
 * Shows a health recommendation screen built from the user's stored answers and a stored
 * recommendation JSON. loadQA observes two LiveData sources from the QA DAO. The answers JSON
 * fills the goal field, or opens the wizard when it is absent. The health JSON is parsed and drawn
 * by parseHealthJson. When no recommendation exists, the fragment clicks reload, and
 * sendMessageToChatGPT posts the prompt plus answers to the chat API and stores the reply under id
 * 2. The shared field questionAnswers links the two paths.
 */
package com.fentarex.vitamatrix.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.fentarex.vitamatrix.api.ChatRequest
import com.fentarex.vitamatrix.api.ChatResponse
import com.fentarex.vitamatrix.databinding.FragmentHealthBinding
import com.fentarex.vitamatrix.db.AppDatabase
import com.fentarex.vitamatrix.db.DatabaseProvider
import com.fentarex.vitamatrix.models.QAData
import com.fentarex.vitamatrix.questions.WizardActivity
import com.fentarex.vitamatrix.utils.HealthRecommendation
import com.fentarex.vitamatrix.utils.SupplementView
import com.fentarex.vitamatrix.utils.ToastType
import com.fentarex.vitamatrix.utils.UserData
import com.fentarex.vitamatrix.utils.Util
import com.fentarex.vitamatrix.utils.VitaMatrixPrompter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.RetrofitClient

class HealthFragment : Fragment() {
    /**
     * Raw answers JSON, set by the answers observer in loadQA. It stays null until the first
     * emission, so reload does nothing useful before then.
     */
    private var questionAnswers: String?= null

    private var _binding: FragmentHealthBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it at any other time throws,
     * which is why the network callbacks check _binding first.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHealthBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.reload.setOnClickListener{
            sendMessageToChatGPT()
        }
        // Must run after the view exists, because the observers are bound to viewLifecycleOwner.
        loadQA()

    }

    /**
     * requireContext throws once the fragment is detached.
     */
    fun getDB(): AppDatabase {
        return DatabaseProvider.getDatabase(requireContext())
    }
    private fun loadQA(){
        try {
            val qaDao = getDB().qaDao()
            CoroutineScope(Dispatchers.IO).launch {
                // LiveData.observe must be called on the main thread, so the IO launch switches
                // straight back and does no work of its own.
                withContext(Dispatchers.Main) { // UI thread
                    // viewLifecycleOwner throws when there is no view, so observation is skipped
                    // if the view is already gone.
                    if (view != null) {
                        qaDao.getLiveQAData().observe(viewLifecycleOwner) { qa ->
                            questionAnswers = qa
                            // Each null emission starts the wizard again.
                            if(qa==null){
                                startActivity(Intent(requireContext(), WizardActivity::class.java))
                            }
                            else{
                                try {
                                    val gson = Gson()
                                    // A parse failure is swallowed and the goal field keeps its
                                    // previous text.
                                    val userData = gson.fromJson(questionAnswers, UserData::class.java)
                                    binding.goal.setText(userData.goal)
                                } catch (e: Exception) {
                                }
                            }
                        }

                        qaDao.getLiveHealthJson().observe(viewLifecycleOwner) { healthJson ->
                            try {
                                val gson = Gson()
                                val healthRecommendation = gson.fromJson(healthJson, HealthRecommendation::class.java)
                                // Gson returns null for null or empty input, so a missing
                                // recommendation starts a request through the reload button's
                                // listener.
                                if (healthRecommendation == null) {
                                    binding.reload.performClick()
                                } else {
                                    parseHealthJson(healthRecommendation)
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
        }catch (e: Exception){
            loadQA()
        }

    }

    private fun sendMessageToChatGPT() {

        // Refuses to send until the answers observer has delivered non-empty text.
        if(questionAnswers.isNullOrEmpty()){
            Util.toast(ToastType.ERROR, "To use this section, you must first answer personal questions.")
            return
        }



        // The answers JSON is appended directly after the prompt text, with no separator.
        val promptContent = VitaMatrixPrompter.getPrompt() + questionAnswers
        val request = ChatRequest(
            model = "gpt-4",
            messages = listOf(
                mapOf("role" to "system", "content" to "You are a doctor"),
                mapOf("role" to "user", "content" to promptContent)
            )
        )

        // The spinner replaces the button until one of the callbacks restores it.
        binding.progress.visibility = View.VISIBLE
        binding.reload.visibility = View.INVISIBLE

        // Taken now: the reply can arrive once the fragment is detached, when getDB throws.
        val qaDao = getDB().qaDao()
        // Send the request to the API
        RetrofitClient.api.sendMessage(request).enqueue(object : Callback<ChatResponse> {
            override fun onResponse(
                call: Call<ChatResponse>,
                response: Response<ChatResponse>
            ) {

                if (response.isSuccessful) {
                    // A response with no body still gets stored, using the text "No response".
                    val res = response.body()?.choices?.first()?.message?.content ?: "No response"
                    Util.log("res = $res")
                    CoroutineScope(Dispatchers.IO).launch {
                        // The database write runs off the main thread; the reply is saved with id
                        // 2.
                        qaDao.insertQAData(QAData(id = 2, value = res))
                    }
                } else {
                    Util.toast(ToastType.ERROR, "Error: ${response.errorBody()?.string()}")
                }
                // Retrofit on Android delivers onResponse on the main thread. The view may be
                // destroyed by then, so UI access stops here, although the reply above is still
                // saved.
                if (_binding == null) return
                binding.progress.visibility = View.INVISIBLE
                binding.reload.visibility = View.VISIBLE
            }

            override fun onFailure(call: Call<ChatResponse>, t: Throwable) {
                // When the fragment is detached, activity is null and nothing is shown.
                activity?.runOnUiThread {
                    if (_binding == null) return@runOnUiThread // Fragment destroyed nahi hai to hi access karein
                    Util.toast(ToastType.ERROR, "Error: ${t.message ?: "Unknown error"}")
                    binding.progress.visibility = View.INVISIBLE
                    binding.reload.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Hides both the spinner and the reload button, so a drawn recommendation leaves no way to
     * request again from this screen.
     */
    fun parseHealthJson(healthRecommendation: HealthRecommendation) {
        binding.progress.visibility = View.INVISIBLE
        binding.reload.visibility = View.INVISIBLE
        binding.healthPanel.visibility = View.VISIBLE

        // Removes every "g" character, so "120g" becomes "120".
        binding.carbs.setText(healthRecommendation.nutrients.carbs.replace("g", ""))
        binding.fats.setText(healthRecommendation.nutrients.fats.replace("g", ""))
        binding.fiber.setText(healthRecommendation.nutrients.fiber.replace("g", ""))
        binding.protein.setText(healthRecommendation.nutrients.protein.replace("g", ""))

        // At most three foods are shown. A shorter list leaves the unused fields with whatever
        // text they had before.
        if (healthRecommendation.foods.isNotEmpty()) {
            binding.food1.setText(healthRecommendation.foods[0])
        }

        if (healthRecommendation.foods.size > 1) {
            binding.food2.setText(healthRecommendation.foods[1])
        }

        if (healthRecommendation.foods.size > 2) {
            binding.food3.setText(healthRecommendation.foods[2])
        }


        // A new emission draws the rows anew instead of adding to those already shown.
        binding.supplement.removeAllViews()
        binding.medications.removeAllViews()
        // Builds one SupplementView per entry; medications use the same view type.
        healthRecommendation.supplements.forEach {
            val supplementView = SupplementView(requireContext())
            supplementView.bind(it)
            binding.supplement.addView(supplementView)
        }

        healthRecommendation.medications.forEach {
            val supplementView = SupplementView(requireContext())
            supplementView.bind(it)
            binding.medications.addView(supplementView)
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets late callbacks detect the destroyed view.
        _binding = null
    }
}
