/*
 * Shows a questionnaire in a RecyclerView, one row per Question, with the layout and view holder
 * picked from the question's type. Each holder's bind fills its row and installs listeners that
 * report answers through onAnswerSubmitted, keyed by the question's label. A finishing row calls
 * onFinished when tapped. The adapter keeps no answers itself, and a question can be reported more
 * than once as the user changes an answer. Holders are reused across positions, so every bind
 * resets its views and rebuilds any option buttons.
 */
package com.fentarex.vitamatrix.questions

import android.text.InputType
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.fentarex.vitamatrix.R
import com.fentarex.vitamatrix.utils.Util

class QuestionAdapter(
    private val questions: List<Question>,
    private val onFinished: () -> Unit,
    private val onAnswerSubmitted: (question: String, response: String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * RecyclerView pools holders by these values, so each must stay distinct and map to exactly
     * one QuestionType and one layout.
     */
    companion object {
        private const val TYPE_SINGLE_CHOICE = 1
        private const val TYPE_MULTIPLE_CHOICE = 2
        private const val TYPE_TEXT = 3
        private const val TYPE_FINISHING = 4
    }

    /**
     * The when covers every QuestionType without an else, so adding a new type will not compile
     * until it is mapped here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (questions[position].type) {
            QuestionType.SINGLE_CHOICE -> TYPE_SINGLE_CHOICE
            QuestionType.MULTIPLE_CHOICE -> TYPE_MULTIPLE_CHOICE
            QuestionType.TEXT -> TYPE_TEXT
            QuestionType.FINISHING -> TYPE_FINISHING
        }
    }

    /**
     * The viewType comes from getItemViewType. Views are inflated with attachToRoot false because
     * RecyclerView attaches them itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_SINGLE_CHOICE -> {
                val view = inflater.inflate(R.layout.item_question_single_choice, parent, false)
                SingleChoiceViewHolder(view)
            }

            TYPE_MULTIPLE_CHOICE -> {
                val view = inflater.inflate(R.layout.item_question_multiple_choice, parent, false)
                MultipleChoiceViewHolder(view)
            }

            TYPE_TEXT -> {
                val view = inflater.inflate(R.layout.item_question_text, parent, false)
                TextQuestionViewHolder(view)
            }

            TYPE_FINISHING -> {
                val view = inflater.inflate(R.layout.item_finishing, parent, false)
                FinishingViewHolder(view)
            }

            else -> {
                // This fallback handles any value outside the four constants by using the text
                // layout.
                val view = inflater.inflate(R.layout.item_question_text, parent, false)
                TextQuestionViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val question = questions[position]
        // The holder's class matches this question's type because both come from the view type of
        // the same position. The finishing bind ignores the question.
        when (holder) {
            is SingleChoiceViewHolder -> holder.bind(question)
            is MultipleChoiceViewHolder -> holder.bind(question)
            is TextQuestionViewHolder -> holder.bind(question)
            is FinishingViewHolder -> holder.bind()
        }
    }

    override fun getItemCount(): Int = questions.size

    // Text Question ViewHolder
    inner class TextQuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * In a text row, the answer is typed and sent with the Done key, or the optional negative
         * checkbox is ticked instead.
         */
        private val questionText: TextView = itemView.findViewById(R.id.questionText)
        private val editTextAnswer: EditText = itemView.findViewById(R.id.editTextAnswer)
        private val negativeAnswer: CheckBox = itemView.findViewById(R.id.negativeAnswer)

        fun bind(question: Question) {
            questionText.text = question.questionText


            // Reset the EditText and the negative answer; unticking submits nothing.
            editTextAnswer.setText("")
            negativeAnswer.isChecked = false
            // Plain single-line text lets the keyboard show the Done action set on the next line.
            editTextAnswer.inputType = InputType.TYPE_CLASS_TEXT
            editTextAnswer.imeOptions = EditorInfo.IME_ACTION_DONE

            // Focusing the field unticks the negative answer, so a typed answer and the negative
            // one never both look chosen. Unticking submits nothing.
            editTextAnswer.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    negativeAnswer.isChecked = false
                }
            }

            // A tap on a field that already has focus causes no focus change, so the touch-up
            // event unticks the checkbox as well.
            editTextAnswer.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    negativeAnswer.isChecked = false
                }
                false // Do not consume the touch event
            }


            // Text is reported only on Done, not on each keystroke or when focus leaves the field.
            editTextAnswer.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val answer = editTextAnswer.text.toString()
                    // Only an empty field is rejected, so whitespace such as "  " is still
                    // submitted.
                    if (answer.isNotEmpty()) {
                        onAnswerSubmitted(question.label, answer)
                    } else {
                        Toast.makeText(itemView.context, "Please enter your answer", Toast.LENGTH_SHORT).show()
                    }
                    true // Indicate that the action was handled
                } else {
                    false
                }
            }


            // Set the negative answer checkbox visibility and behavior

            if (question.negativeAnswer != null) {
                negativeAnswer.visibility = View.VISIBLE
                negativeAnswer.text = question.negativeAnswer
            } else {
                // INVISIBLE keeps the checkbox's space in the layout, so rows with and without it
                // line up.
                negativeAnswer.visibility = View.INVISIBLE
            }

            // The listener is replaced on each bind, so it reports under the current question's
            // label. It sends the checkbox text, which equals question.negativeAnswer.
            negativeAnswer.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    onAnswerSubmitted(question.label, negativeAnswer.text.toString())
                }
            }
        }
    }


    // Single Choice ViewHolder
    inner class SingleChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val questionText: TextView = itemView.findViewById(R.id.questionText)
        /**
         * A single-choice row reports an answer as soon as a radio button is picked; there is no
         * separate confirm step.
         */
        private val radioGroup: RadioGroup = itemView.findViewById(R.id.radioGroupOptions)

        fun bind(question: Question) {
            questionText.text = question.questionText
            // The buttons from the holder's previous question are removed before this question's
            // options are added.
            radioGroup.removeAllViews()
            question.options.forEach { options ->
                val radioButton = RadioButton(ContextThemeWrapper(itemView.context, R.style.CustomCheckBox),null, R.style.CustomCheckBox).apply {
                    text = options
                }
                // RadioGroup gives each added button a generated id when it has none, and the
                // listener looks up that id with findViewById.
                radioGroup.addView(radioButton)
            }

            // Every change of selection submits, so switching from one option to another reports
            // the question again. A checkedId of -1 means the selection was cleared.
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId != -1) {
                    val selectedOption =
                        itemView.findViewById<RadioButton>(checkedId).text.toString()
                    onAnswerSubmitted(question.label, selectedOption)
                } else {
                    Toast.makeText(itemView.context, "Please select an option", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    // Multiple Choice ViewHolder
    inner class MultipleChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val questionText: TextView = itemView.findViewById(R.id.questionText)
        /**
         * A multiple-choice row collects ticks locally and submits only when Next is pressed.
         */
        private val checkboxGroup: LinearLayout = itemView.findViewById(R.id.checkboxGroup)
        private val nextButton: Button = itemView.findViewById(R.id.nextButton)

        fun bind(question: Question) {
            questionText.text = question.questionText
            checkboxGroup.removeAllViews()

            // This list is created fresh on each bind and shared by the checkbox listeners and the
            // Next button, so ticks from an earlier question never carry over. It keeps options in
            // the order they were ticked.
            val selectedOptions = mutableListOf<String>()
            question.options.forEach { options ->
                val checkBox =
                    CheckBox(
                        ContextThemeWrapper(itemView.context, R.style.CustomCheckBox),
                        null,
                        R.style.CustomCheckBox
                    ).apply {
                    text = options
                    Util.log("text = $options")
                    setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            selectedOptions.add(options)
                        } else {
                            // Unticking removes the option's text again. For example, ticking "A"
                            // then "B" and unticking "A" leaves ["B"].
                            selectedOptions.remove(options)
                        }
                        Util.log("count = ${selectedOptions.count()}")
                    }
                }
                checkboxGroup.addView(checkBox)
            }

            // Pressing Next with nothing ticked submits an empty string, since joining an empty
            // list gives "".
            nextButton.setOnClickListener {
                // Filter out any empty or blank options before processing the answer
                val validOptions = selectedOptions.filter { it.isNotBlank() }
                // Ticking "A" and then "B" gives "A, B".
                val answer = validOptions.joinToString(", ")
                onAnswerSubmitted(question.label, answer)
            }
        }
    }


    inner class FinishingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val finish: TextView = itemView.findViewById(R.id.finish)

        fun bind() {
            // Only a tap on the finish text ends the questionnaire; this row submits no answer.
            finish.setOnClickListener { onFinished() }
        }
    }
}
