/*
 * Shows one chat conversation as a scrolling list and sends typed questions to a chat-completion
 * API, storing both the question and the reply in the local database. When the view is created it
 * picks the last stored conversation or inserts a new one, then observes that conversation's
 * messages, so each database insert redraws the list; the list is never appended to directly. It
 * also observes stored question-answer text and, when there is any, folds it into the prompt.
 * Sending waits until the background load has set conversationId.
 */
package com.fentarex.vitamatrix.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentarex.vitamatrix.api.ChatRequest
import com.fentarex.vitamatrix.api.ChatResponse
import com.fentarex.vitamatrix.databinding.ActivityMessageListBinding
import com.fentarex.vitamatrix.db.AppDatabase
import com.fentarex.vitamatrix.db.DatabaseProvider
import com.fentarex.vitamatrix.models.Conversation
import com.fentarex.vitamatrix.models.Message
import com.fentarex.vitamatrix.utils.ToastType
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

class MessageListFragment : Fragment() {
    private var _binding: ActivityMessageListBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    /**
     * The same list instance is handed to the adapter, and the message observers replace its
     * contents wholesale.
     */
    private val messages = mutableListOf<Message>()
    private lateinit var adapter: MessageListAdapter
    /**
     * Stays null until the background load sets it; message rows take it narrowed with toInt().
     */
    private var conversationId: Long? = null
    /**
     * Holds the latest value from the QA observer; null or empty means the prompt is the bare
     * question.
     */
    private var questionAnswers: String? = null

    // Kept from the first use, so a reply arriving after the fragment is detached is still saved.
    private val db: AppDatabase by lazy { DatabaseProvider.getDatabase(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ActivityMessageListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the index of the first visible row.
        val position = (binding.recycler.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        outState.putInt("scroll_position", position)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // A first creation has no saved state and gives 0, the top; later message emissions still
        // scroll to the newest message.
        val position = savedInstanceState?.getInt("scroll_position", 0) ?: 0
        binding.recycler.scrollToPosition(position)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before any observer calls notifyDataSetChanged on it.
        setupRecyclerView()
        loadConversationOrCreateNew()
        loadQA()
        binding.send.setOnClickListener {
            val question = binding.messageInput.text.toString().trim()
            // Blank or whitespace-only input sends nothing, and nor does a tap before the
            // conversation has loaded; the question then stays in the field.
            if (question.isNotEmpty() && conversationId != null) {
                sendMessageToChatGPT(question)
            }
        }
    }

    private fun setupRecyclerView() {
        adapter = MessageListAdapter(messages)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
    }

    private fun loadConversationOrCreateNew() {
        val conversationDao = db.conversationDao()
        val messageDao = db.messageDao()

        // This scope is not tied to the fragment, so the lookup or insert finishes even if the
        // view goes away.
        CoroutineScope(Dispatchers.IO).launch {
            val conversations = conversationDao.getAllConversations()
            if (conversations.isNotEmpty()) {
                // Which conversation counts as last depends on the order the DAO returns.
                conversationId = conversations.last().id
                withContext(Dispatchers.Main) {
                    // LiveData.observe must run on the main thread. Tying it to viewLifecycleOwner
                    // stops updates once the view is destroyed; with no view left, nothing is
                    // observed.
                    if (view == null) return@withContext
                    messageDao.getMessagesByConversationIdLive(conversationId!!.toInt()).observe(viewLifecycleOwner) {
                        messages.clear()
                        messages.addAll(it)
                        // The whole list was replaced, so the full-change notice is used; the
                        // scroll then shows the newest message.
                        adapter.notifyDataSetChanged()
                        binding.recycler.scrollToPosition(messages.size -1)
                    }
                }
            } else {
                // The generated id of the inserted row becomes conversationId.
                CoroutineScope(Dispatchers.IO).launch {
                    conversationId = conversationDao.insertConversation(
                        Conversation(
                            title = "New Conversation",
                            timestamp = System.currentTimeMillis()
                        )
                    )
                    withContext(Dispatchers.Main) {
                        if (view == null) return@withContext
                        messageDao.getMessagesByConversationIdLive(conversationId!!.toInt())
                            .observe(viewLifecycleOwner) {
                                messages.clear()
                                messages.addAll(it)
                                adapter.notifyDataSetChanged()
                                binding.recycler.scrollToPosition(messages.size - 1)
                            }
                    }
                }
            }
        }
    }

    private fun loadQA(){
        val qaDao = db.qaDao()

        CoroutineScope(Dispatchers.IO).launch {
            // The IO hop does no work; it moves straight to main because observe must run there.
            withContext(Dispatchers.Main) {
                if (view == null) return@withContext
                qaDao.getLiveQAData().observe(viewLifecycleOwner) {
                    questionAnswers = it
                }
            }
        }
    }

    private fun addMessageToDB(message: Message) {
        val messageDao = db.messageDao()

        CoroutineScope(Dispatchers.IO).launch {
            // Only the write happens here; the list updates through the LiveData observer.
            messageDao.insertMessage(message)
        }
    }

    private fun addToMessages(text: String, isGPT: Boolean) {
        val sender = if (isGPT) "gpt" else "user"
        // The send button waits for loadConversationOrCreateNew to set conversationId.
        val message = Message(conversationId = conversationId!!.toInt(), role = sender, content = text)
        addMessageToDB(message)
        // Only the user's own message clears the field; a reply arriving later leaves any new
        // draft alone.
        if (!isGPT)
             binding.messageInput.text.clear() // Clear input after sending



    }
    private fun sendMessageToChatGPT(question: String) {
        // For example, answers "Age: 30" and question "Is coffee ok?" give the long form ending in
        // "\nIs coffee ok?"; only the bare question is stored and shown.
        val promptContent = if (!questionAnswers.isNullOrEmpty()) {
            "The user has answered these questions about himself $questionAnswers \nAnswer this question based on this information\n$question"
        } else {
            question
        }

        // The system prompt goes first, then the user prompt.
        val request = ChatRequest(
            model = "gpt-4",
            messages = listOf(
                mapOf("role" to "system", "content" to VitaMatrixPrompter.questionPrompt),
                mapOf("role" to "user", "content" to promptContent)
            )
        )
        // The question is saved before the request, so it appears at once and stays whatever the
        // API returns.
        addToMessages(question, false)

        // enqueue runs the call off the caller's thread and reports back through one of the two
        // callbacks.
        RetrofitClient.api.sendMessage(request).enqueue(object : Callback<ChatResponse> {
            override fun onResponse(call: Call<ChatResponse>, response: Response<ChatResponse>) {
                if (response.isSuccessful) {
                    // A null body or null field along the chain stores "No response" as the reply.
                    val topMessage = response.body()?.choices?.first()?.message?.content ?: "No response"
                    addToMessages(topMessage, true)
                } else {
                    // On a non-success status only a toast is shown; the stored question keeps no
                    // reply.
                    Util.toast(ToastType.ERROR, "Error: ${response.errorBody()?.string()}")
                }
            }

            override fun onFailure(call: Call<ChatResponse>, t: Throwable) {
                // A network or conversion failure likewise saves nothing and shows the throwable's
                // message.
                Util.toast(ToastType.ERROR, "Error: ${t.message}")
            }
        })
    }
}
