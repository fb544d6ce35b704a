/*
 * Shows and edits the user's stored profile. The fragment observes a JSON string of answers from
 * the database and parses it into the name, age, weight and height fields and the goal wheel. A
 * changed goal is written back into that same JSON. The raw JSON lives in questionAnswers, which
 * loadQA's observer refreshes, updateGoalInJson rewrites, and the personal-data button passes to
 * UpdateAnswersActivity. A reset dialog deletes the stored answers. Tapping the avatar opens a
 * gallery picker, and the picked image is copied into a private file that is then decoded back
 * into the avatar view.
 */
package com.fentarex.vitamatrix.main

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.app.imagepickerlibrary.ImagePicker
import com.app.imagepickerlibrary.listener.ImagePickerResultListener
import com.app.imagepickerlibrary.model.PickerType
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.fentarex.vitamatrix.databinding.FragmentProfileBinding
import com.fentarex.vitamatrix.db.DatabaseProvider
import com.fentarex.vitamatrix.models.QAData
import com.fentarex.vitamatrix.questions.UpdateAnswersActivity
import com.fentarex.vitamatrix.utils.Constants
import com.fentarex.vitamatrix.utils.ToastType
import com.fentarex.vitamatrix.utils.UserData
import com.fentarex.vitamatrix.utils.Util
import com.fentarex.vitamatrix.utils.wheelpicker.WheelPicker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

class ProfileFragment : Fragment(), ImagePickerResultListener {
    private var _binding: FragmentProfileBinding? = null
    /**
     * Non-null view of _binding, which throws if read before onCreateView assigns it.
     */
    private val binding: FragmentProfileBinding get() = _binding!!
    /**
     * The fragment is both the picker's host and its result listener, so picks arrive in
     * onImagePick. Registered with the fragment, since registering after onCreate throws.
     */
    private val imagePicker = ImagePicker.registerImagePicker(this,this)
    /**
     * Latest raw answers JSON, either as last emitted by the database observer or as rewritten by
     * updateGoalInJson. It is null until the first emission.
     */
    var questionAnswers: String? = null
    companion object{
        /**
         * Order matters: an entry's index is the wheel position set in loadQA, and the wheel shows
         * these entries, so a selected entry is stored by its name.
         */
        val goalList = arrayListOf(
            "Energizer",
            "Fat Burner",
            "Muscle Builder",
            "Joint Saver",
            "Deep Sleeper",
            "Heart Guard",
            "Immune Shield",
            "Mind Booster",
            "Gut Fixer",
            "Sugar Balancer",)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadQA()
        loadAvatarFile()
        initWheelPicker(binding.wheelPicker)
        binding.personalData.setOnClickListener {
            val intent = Intent(requireContext(),UpdateAnswersActivity::class.java)
            // Passes the raw JSON string, which is still null if no answers have been observed
            // yet.
            intent.putExtra("qa",questionAnswers)
            startActivity(intent)
        }
        binding.resetData.setOnClickListener {
           showConfirmationDialog()
        }

        binding.avatar.setOnClickListener {
            imagePicker.open(PickerType.GALLERY)
        }
    }

    private fun initWheelPicker(wheelPicker: WheelPicker) {
        wheelPicker.setOnItemSelectedListener(
            object : WheelPicker.OnItemSelectedListener{
                override fun onItemSelected(picker: WheelPicker?, data: Any?, position: Int) {
                    // data is an entry of goalList, so its text is the goal name written under
                    // Constants.GOAL. For example, picking "Gut Fixer" stores that exact string,
                    // and the health JSON is then deleted too.
                    updateGoalInJson(data.toString())
                    val qaDao = getDB().qaDao()
                    CoroutineScope(Dispatchers.IO).launch {
                        withContext(Dispatchers.Main) {
                            qaDao.deleteHealthJson()
                        }
                    }
                }
            }
        )
        wheelPicker.setData(goalList)
    }

    private fun showConfirmationDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Reset Data?")
        builder.setMessage("Are you sure you want to reset all data?")
        builder.setPositiveButton("Yes") { _, _ -> // Handle positive button click
            val qaDao = getDB().qaDao()
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.Main) {
                    qaDao.deleteQAData()
                }
            }
        }
        builder.setNegativeButton("No") { dialog, _ -> // Handle negative button click
            dialog.dismiss() // Dismiss the dialog
        }
        val dialog = builder.create()
        dialog.show()
    }


    private fun getDB() = DatabaseProvider.getDatabase(requireContext())

    private fun loadQA(){
        val qaDao = getDB().qaDao()
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                // The coroutine resumes later on the main thread, when the view may already be
                // gone. viewLifecycleOwner throws if read without a view, so the observer is only
                // added while a view exists.
                if (view == null) return@withContext
                // Bound to the view lifecycle, so emissions stop when the view is destroyed and
                // resume with each new view.
                qaDao.getLiveQAData().observe(viewLifecycleOwner, Observer { qa ->
                    questionAnswers = qa
                    Util.log(questionAnswers)
                    // Null answers (after a reset) clear the shown data. Empty or malformed JSON,
                    // or a missing field, throws here and is swallowed, leaving the views as they
                    // were.
                    if (qa == null) {
                        listOf(binding.name, binding.age, binding.weight, binding.height).forEach { it.text = "" }
                    }
                    try {
                        val userData: UserData = Gson().fromJson(questionAnswers, UserData::class.java)
                        binding.name.setText(userData.name)
                        binding.age.setText(userData.age.toString())
                        binding.weight.setText(userData.weight.toString())
                        binding.height.setText(userData.height.toString())
                        Util.log("goalList set ${goalList.indexOf(userData.goal)}")
                        // indexOf gives -1 for a goal not in goalList, and that -1 is passed on
                        // unchanged.
                        binding.wheelPicker.setInitPosition(goalList.indexOf(userData.goal))
                    }catch (e:Exception){
                    }
                })
            }
        }
    }

    fun updateGoalInJson(newGoal: String) {
        // Gson returns null for a null string, so nothing is written before any answers exist.
        // Otherwise every other field of the stored JSON is kept, and only the goal is replaced or
        // added.
        val jsonObject = Gson().fromJson(questionAnswers, JsonObject::class.java)

        // Ensure jsonObject is not null before updating
        jsonObject?.let {
            it.addProperty(Constants.GOAL, newGoal)
            // Update the questionAnswers with modified JSON string
            questionAnswers = Gson().toJson(it)

            // Save the modified JSON string to the database
            val qaDataDao = getDB().qaDao()
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.Main) {
                    // The row is always saved with id 1.
                    qaDataDao.insertQAData(QAData(1,questionAnswers.toString()))
                }
            }
        }
    }

    override fun onImagePick(uri: Uri?) {
        if(uri==null)return
        try {
            val inputStream = requireContext().contentResolver.openInputStream(uri)
            // Opening the stream truncates any previous avatar so the new image replaces it. The
            // bytes are copied as they are, whatever their format.
            val outputStream = FileOutputStream(getAvatarFile())
            inputStream?.use { input ->
                outputStream.use { output ->
                    input.copyTo(output)
                }
            }
            Util.toast(ToastType.SUCCESS, "Image saved Successfully")
            // Redraws from the saved file rather than the uri, so the view shows exactly what was
            // stored.
            loadAvatarFile()
        } catch (e: Exception) {
            Util.toast(ToastType.ERROR, "Error While Picking Image!")
        }
    }

    override fun onMultiImagePick(uris: List<Uri>) {

    }

    private fun loadAvatarFile() {
        val file = getAvatarFile()
        // decodeFile gives null when the file is missing or is not a decodable image, and then the
        // avatar view keeps its current image.
        val imageBitmap = BitmapFactory.decodeFile(file.absolutePath)
        if (imageBitmap != null) {
            binding.avatar.setImageBitmap(imageBitmap)
        }
    }

    private fun getAvatarFile(): File {
        // The path is filesDir/avatar/avatar.jpg. The directory is created on demand so that
        // FileOutputStream can open the file inside it.
        val directory = File(requireContext().filesDir, "avatar")
        if (!directory.exists()) {
            directory.mkdirs()
        }
        return File(directory, "avatar.jpg")
    }

}
