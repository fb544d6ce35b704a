/*
 * Renders a list of survey questions so earlier answers can be edited, choosing a row layout per
 * question type and restoring each row from one JSON answer string. The adapter keeps that string
 * in qa, keyed by question label. Each holder's bind reads its stored answer through getValue.
 * Each user action passes the new answer first to onAnswerSubmitted and then to setValue, which
 * rewrites qa so a recycled row shows the latest answer when rebound. Single choice rows use a
 * RadioGroup, multiple choice rows a set of CheckBoxes whose ticks are joined as ", " text, and
 * text rows an EditText with an optional negative-answer CheckBox.
 */
package com.fentarex.vitamatrix.questions

import android.text.InputType
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.fentarex.vitamatrix.R
import com.fentarex.vitamatrix.utils.ToastType
import com.fentarex.vitamatrix.utils.Util

/**
 * The holders are inner classes so they can reach getValue, setValue and the qa shared by this
 * adapter instance.
 */
class UpdateQuestionAdapter(
    private var qa: String?,
    private val questions: List<Question>,
    private val onAnswerSubmitted: (questionId: String, answer: String) -> Unit // Callback for submitted answers
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    companion object {
        private const val TYPE_SINGLE_CHOICE = 1
        private const val TYPE_MULTIPLE_CHOICE = 2
        private const val TYPE_TEXT = 3
        private const val TYPE_FINISHING = 4
    }

    /**
     * As a when expression without an else, it must cover every QuestionType value, each mapped to
     * its view type id.
     */
    override fun getItemViewType(position: Int): Int {
        return when (questions[position].type) {
            QuestionType.SINGLE_CHOICE -> TYPE_SINGLE_CHOICE
            QuestionType.MULTIPLE_CHOICE -> TYPE_MULTIPLE_CHOICE
            QuestionType.TEXT -> TYPE_TEXT
            QuestionType.FINISHING -> TYPE_FINISHING
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_SINGLE_CHOICE -> {
                val view = inflater.inflate(R.layout.item_update_single_choice, parent, false)
                SingleChoiceViewHolder(view)
            }
            TYPE_MULTIPLE_CHOICE -> {
                val view = inflater.inflate(R.layout.item_update_multiple_choice, parent, false)
                MultipleChoiceViewHolder(view)
            }
            TYPE_TEXT -> {
                val view = inflater.inflate(R.layout.item_update_text, parent, false)
                TextQuestionViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_question_text, parent, false)
                TextQuestionViewHolder(view)
            }
        }
    }

    /**
     * Dispatches on the holder's class rather than the view type, and each holder shows the
     * position as a 1-based question number.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val question = questions[position]
        when (holder) {
            is SingleChoiceViewHolder -> holder.bind(question, position)
            is MultipleChoiceViewHolder -> holder.bind(question, position)
            is TextQuestionViewHolder -> holder.bind(question, position)
        }
    }

    // The last question is not shown
    override fun getItemCount(): Int = questions.size - 1

    /**
     * Parses qa again on every call and returns the answer stored under key as a string, or null
     * when the key is absent; any exception from parsing or reading, such as malformed JSON, is
     * caught and also yields null, so callers treat it as no answer.
     */
    fun getValue(key: String): String? {
        try {
            val jsonObject = JsonParser.parseString(qa).asJsonObject
            return if (jsonObject.has(key)) jsonObject.get(key).asString else null
        } catch (e: Exception) {
            return null
        }

    }

    /**
     * Parses qa, adds or overwrites key, and stores the re-serialized JSON back into qa; for
     * example {"sleep":"Good"} with setValue("mood", "Fine") becomes
     * {"sleep":"Good","mood":"Fine"}. If parsing fails, qa is left unchanged and the exception is
     * only logged.
     */
    fun setValue(key: String, newValue: String) {
        try {
            val jsonObject = JsonParser.parseString(qa).asJsonObject
            jsonObject.addProperty(key, newValue)
            qa = jsonObject.toString()
            Util.log(qa.toString())
        } catch (e: Exception) {
            Util.log(e)
        }
    }

    // ViewHolder for single choice questions
    inner class SingleChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val questionText: TextView = itemView.findViewById(R.id.questionText)
        private val radioGroup: RadioGroup = itemView.findViewById(R.id.radioGroupOptions)
        private val number: TextView = itemView.findViewById(R.id.number)

        fun bind(question: Question, position: Int) {
            questionText.text = question.questionText
            number.text = "Question " + (position + 1)

            // The listener is removed first so that clearing and re-adding buttons for a recycled
            // row cannot report checks under the previous question's label.
            radioGroup.setOnCheckedChangeListener(null)
            radioGroup.removeAllViews()

            val value = getValue(question.label)

            // Checks are restored while no listener is attached, so showing a stored answer does
            // not submit it again.
            question.options.forEach { option ->
                val radioButton = RadioButton(
                    ContextThemeWrapper(
                        itemView.context,
                        R.style.CustomCheckBox
                    ), null, R.style.CustomCheckBox
                )
                // A fresh id per button lets the RadioGroup track which one is checked and lets
                // the listener find that button by checkedId.
                radioButton.id = View.generateViewId()
                radioButton.text = option
                radioButton.isChecked = value == option
                radioGroup.addView(radioButton)
            }
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId != -1) {
                    val selectedRadioButton = itemView.findViewById<RadioButton>(checkedId)
                    val selectedOption = selectedRadioButton.text.toString()
                    Util.log("selected option = $selectedOption")
                    onAnswerSubmitted(question.label, selectedOption)
                    setValue(question.label, selectedOption)

                }
            }
        }
    }

    // ViewHolder for multiple choice questions
    inner class MultipleChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val questionText: TextView = itemView.findViewById(R.id.questionText)
        private val checkboxGroup: LinearLayout = itemView.findViewById(R.id.checkboxGroup)
        private val number: TextView = itemView.findViewById(R.id.number)

        fun bind(question: Question, position: Int) {
            questionText.text = question.questionText
            number.text = "Question " + (position + 1)

            checkboxGroup.removeAllViews() // Clear previous views
            // Rebuilt empty on every bind and captured by all of this row's checkbox listeners; it
            // holds options in the order they were ticked, so the joined answer follows tick
            // order, not option order.
            val selectedOptions = mutableListOf<String>()
            val value = getValue(question.label)


            question.options.forEach { option ->
                val checkBox = CheckBox(
                    ContextThemeWrapper(
                        itemView.context,
                        R.style.CustomCheckBox
                    ), null, R.style.CustomCheckBox
                ).apply {
                    text = option
                    Util.log("text = $option")
                    setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            selectedOptions.add(option)
                        } else {
                            selectedOptions.remove(option)
                        }
                        // Example: ticking "A" then "C" submits "A" and then "A, C", and unticking
                        // "A" then submits "C"; blank options are left out of the text, and
                        // unticking everything submits an empty string.
                        val txt = selectedOptions.filter { it.isNotBlank() }.joinToString(", ")
                        onAnswerSubmitted(question.label, txt)
                        setValue(question.label,txt)
                    }
                }
                // An option is ticked when it is one of the ", "-joined stored options. The
                // listener is already attached, so each restored tick also calls onAnswerSubmitted
                // and setValue.
                if (value != null && value.split(", ").contains(option)){
                    checkBox.isChecked =true
                }
                checkboxGroup.addView(checkBox)
            }

        }
    }

    // ViewHolder for text-based questions
    inner class TextQuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val questionText: TextView = itemView.findViewById(R.id.questionText)
        private val editTextAnswer: EditText = itemView.findViewById(R.id.editTextAnswer)
        private val negativeAnswer: CheckBox = itemView.findViewById(R.id.negativeAnswer)
        private val number: TextView = itemView.findViewById(R.id.number)
        private val submitButton: ImageButton = itemView.findViewById(R.id.submitButton)

        fun bind(question: Question, position: Int) {
            questionText.text = question.questionText
            number.text = "Question " + (position + 1)
            // Read from qa before any of this row's listeners are attached.
            val value = getValue(question.label)
            // A recycled row may come ticked; unticking submits nothing.
            negativeAnswer.isChecked = false
            // Ticking the box submits the box's own text as the answer.
            negativeAnswer.setOnCheckedChangeListener { buttonView, isChecked ->
                if (!isChecked) return@setOnCheckedChangeListener
                onAnswerSubmitted(question.label, negativeAnswer.text.toString())
                setValue(question.label, negativeAnswer.text.toString())
            }

            editTextAnswer.apply {
                // The stored answer fills the field; if it equals the negative answer, the field
                // is cleared again further down.
                setText(value ?: "")
                inputType = InputType.TYPE_CLASS_TEXT
                imeOptions = EditorInfo.IME_ACTION_DONE
                // Focusing or tapping the field unticks the negative box, which submits nothing
                // because its listener ignores unticks.
                setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) negativeAnswer.isChecked = false
                }
                setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_UP) negativeAnswer.isChecked = false
                    // Returning false leaves the touch to the EditText's own handling, so focus
                    // and cursor placement still work.
                    false
                }
                // The Done key submits only non-empty text; empty text shows a toast and leaves qa
                // unchanged, and returning true consumes the action.
                setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // Get the current text from the EditText
                        val enteredText = editTextAnswer.text.toString()
                        // Check if text is not empty
                        if (enteredText.isNotEmpty()) {
                            onAnswerSubmitted(question.label, enteredText)
                            setValue(question.label, enteredText)

                        } else {
                            Toast.makeText(
                                itemView.context,
                                "Please enter your answer",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        true // Indicate the action was handled
                    } else {
                        false // Let other actions pass through
                    }
                }
            }
            // With no negative answer the box is hidden; otherwise its text is set before a stored
            // match ticks it, so that tick submits the right text.
            val negative = question.negativeAnswer
            if (negative != null) {
                negativeAnswer.visibility = View.VISIBLE
                negativeAnswer.text = negative
                // Restoring the tick here runs the listener attached above, so the stored negative
                // answer is submitted and written again.
                if (value == negative){
                    negativeAnswer.isChecked =true
                    editTextAnswer.setText("")
                }
            } else {
                negativeAnswer.visibility = View.GONE
            }
            // Unlike the Done key, the button submits whatever the field holds, including empty
            // text, and then shows a success toast.
            submitButton.setOnClickListener {
                val enteredText = editTextAnswer.text.toString()
                onAnswerSubmitted(question.label, enteredText)
                setValue(question.label, enteredText)
                Util.toast(ToastType.SUCCESS, "Saved!")

            }
        }
    }
}
