/*
 * Adapts a list of chat messages for a RecyclerView, drawing each message with one of two layouts.
 * getItemViewType marks messages whose role is user as sent and all others as received;
 * onCreateViewHolder inflates the layout matching that type, and onBindViewHolder copies the
 * message content into the holder's text view. Both layouts must contain a view with id
 * text_message_body. The adapter never changes the list, so whoever changes it must notify the
 * adapter.
 */
package com.fentarex.vitamatrix.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fentarex.vitamatrix.R
import com.fentarex.vitamatrix.models.Message

class MessageListAdapter(private val mMessageList: List<Message>) :
    RecyclerView.Adapter<MessageListAdapter.MessageViewHolder>() {



    companion object {
        private const val VIEW_TYPE_MESSAGE_SENT = 1
        private const val VIEW_TYPE_MESSAGE_RECEIVED = 2
    }

    override fun getItemViewType(position: Int): Int {
        val message = mMessageList[position]

        // If the current user is the sender of the message return VIEW_TYPE_MESSAGE_SENT, otherwise VIEW_TYPE_MESSAGE_RECEIVED
        return if (message.role == "user") VIEW_TYPE_MESSAGE_SENT else VIEW_TYPE_MESSAGE_RECEIVED
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        // Any role other than exactly "user", including a different letter case, falls through to
        // the received layout.
        val layout = if (viewType == VIEW_TYPE_MESSAGE_SENT) {
            R.layout.item_message_send
        } else {
            R.layout.item_message_received
        }
        return MessageViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val message = mMessageList[position]
        holder.bind(message)
    }

    override fun getItemCount(): Int {
        return mMessageList.size
    }

    inner class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Found once per holder, so rebinding a recycled row only sets text.
         */
        private val messageText: TextView = itemView.findViewById(R.id.text_message_body)

        fun bind(message: Message) {
            messageText.text = message.content
        }
    }
}
