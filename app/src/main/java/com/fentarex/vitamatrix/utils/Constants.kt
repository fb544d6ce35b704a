/*
 * Holds the fixed questionnaire as an ordered list of Question values, together with the title
 * constants that UserData shares. Each entry pairs a title with a prompt and a QuestionType. TEXT
 * entries take free input. SINGLE_CHOICE and MULTIPLE_CHOICE entries carry an options list. Two
 * TEXT entries, chronic conditions and medications, also carry a negativeAnswer string. Sixteen
 * asking entries come before the closing FINISHING entry, which has no prompt text. In the
 * symptoms list, "None of the above" is an ordinary option, and nothing in its Question marks it
 * as exclusive of the others.
 */
package com.fentarex.vitamatrix.utils

import com.fentarex.vitamatrix.questions.Question
import com.fentarex.vitamatrix.questions.QuestionType

/**
 * Question titles double as answer keys; the constants below are the ones UserData reads by name.
 */
object Constants {

    /**
     * The string is both the visible title and the answer key, so editing it renames the question
     * and changes the key UserData looks up in the same step. Routing both uses through this
     * constant keeps them in sync, whereas titles such as "Sex" are written inline and have no
     * constant.
     */
    const val FULL_NAME = "Full Name"
    /**
     * This prompt and the height prompt are both TEXT questions and neither names a unit. Nothing
     * in their Question definitions limits input to digits, so the whole-number requirement noted
     * below is not enforced by this list.
     */
    const val WEIGHT = "Weight"
    /**
     * UserData reads WEIGHT, HEIGHT and AGE as Int, so these free-text answers need to be whole
     * numbers.
     */
    const val HEIGHT = "Height"
    /**
     * Like WEIGHT and HEIGHT, this is a TEXT question with no options, so this definition does not
     * exclude an answer such as "thirty" or "30.5". It sits fifth in QUESTIONS, directly after the
     * height question and before the single-choice health questions.
     */
    const val AGE = "Age"
    /**
     * The options below are the only values UserData.goal can get from this question.
     */
    const val GOAL = "Primary Health Goal"

    /**
     * List order is the order the questions are asked, and the FINISHING entry marks the end, so
     * it must stay last. Titles should remain unique, since each one keys its answer.
     */
    val QUESTIONS = listOf(
        Question(
            FULL_NAME,
            "What is your full name?",
            QuestionType.TEXT
        ),
        Question(
            "Sex",
            "What is your sex?",
            QuestionType.SINGLE_CHOICE,
            options = listOf("Male", "Female")
        ),
        Question(
            WEIGHT,
            "What’s your weight?",
            QuestionType.TEXT
        ),
        Question(
            HEIGHT,
            "How tall are you?",
            QuestionType.TEXT
        ),
        Question(
            AGE,
            "How old are you?",
            QuestionType.TEXT
        ),
        Question(
            "Overall Health Rating",
            "How would you rate your overall health?",
            QuestionType.SINGLE_CHOICE,
            options = listOf("Excellent", "Good", "Fair", "Poor")
        ),
        Question(
            "Physical Activity Level",
            "How often do you engage in physical exercise?",
            QuestionType.SINGLE_CHOICE,
            options = listOf("Daily", "Several times a week", "Occasionally", "Rarely or never")
        ),
        Question(
            "Sleep Duration",
            "How many hours of sleep do you typically get per night?",
            QuestionType.SINGLE_CHOICE,
            options = listOf("Less than 5 hours", "5-6 hours", "7-8 hours", "More than 8 hours")
        ),
        Question(
            "Smoking/Tobacco Use",
            "Do you smoke or use tobacco products?",
            QuestionType.SINGLE_CHOICE,
            options = listOf("Yes, regularly", "Yes, occasionally", "No, I quit", "No, I never have")
        ),
        Question(
            "Daily Fruit & Vegetable Intake",
            "On average, how many servings of fruits and vegetables do you consume daily?",
            QuestionType.SINGLE_CHOICE,
            options = listOf("Less than 1 serving", "1-2 servings", "3-4 servings", "5 or more servings")
        ),
        Question(
            "Chronic Conditions",
            "Please list any chronic illnesses or conditions you have been diagnosed with:\n(e.g., diabetes, hypertension, asthma, etc.)",
            QuestionType.TEXT,
            negativeAnswer = "I have no illness"
        ),
        Question(
            "Current Symptoms",
            "Have you experienced any of the following symptoms in the past month? (Select all that apply)",
            QuestionType.MULTIPLE_CHOICE,
            options = listOf(
                "Unexplained weight loss or gain",
                "Persistent fatigue or low energy",
                "Shortness of breath",
                "Chest pain",
                "Frequent headaches",
                "Digestive issues",
                "None of the above"
            )
        ),
        Question(
            "Medications & Supplements",
            "Are you currently taking any medications, including over-the-counter or supplements?",
            QuestionType.TEXT,
            negativeAnswer = "No, I don't take medication"
        ),
        Question(
            "Mental Health Status",
            "Over the past two weeks, how often have you felt down, depressed, or hopeless?",
            QuestionType.SINGLE_CHOICE,
            options = listOf("Not at all", "Several days", "More than half the days", "Nearly every day")
        ),
        Question(
            "Recent Stressors",
            "Please describe any significant stressors or changes in your life recently that may have impacted your health:",
            QuestionType.TEXT
        ),
        Question(
            GOAL,
            "What is your primary health goal?",
            QuestionType.SINGLE_CHOICE,
            options = listOf(
                "Energizer",
                "Fat Burner",
                "Muscle Builder",
                "Joint Saver",
                "Deep Sleeper",
                "Heart Guard",
                "Immune Shield",
                "Mind Booster",
                "Gut Fixer",
                "Sugar Balancer"
            )
        ),
        Question(
            "",
            "",
            QuestionType.FINISHING
        )
    )
}
