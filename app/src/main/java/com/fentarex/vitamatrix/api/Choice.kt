/*
 * One choice of a chat reply; its message parses into Message.
 */
package com.fentarex.vitamatrix.api

import com.fentarex.vitamatrix.models.Message

data class Choice(val message: Message)
