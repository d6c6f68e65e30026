/*
 * Decides whether a conversation still needs AES key sharing and, if so, collects the user ids
 * whose public keys ChatRepository should fetch. Both methods return early when AesKeyDao already
 * holds a key for the conversation's userId, and only the group method can override that check.
 */
package com.lorvidor.flychat.viewModel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.lorvidor.dao.AesKeyDao
import com.lorvidor.flychat.manager.UCManager
import com.lorvidor.flychat.model.litepalmodel.ConversationModel
import com.lorvidor.flychat.repository.ChatRepository

class ChatViewModel : ViewModel() {

    fun fetchUserPublicKeyAndShareAesKey(context: Context, conversationModel: ConversationModel) {
        if (AesKeyDao.findLatestByUserOrGroupId(conversationModel.userId) != null) {
            return
        }

        var uidList = mutableListOf(conversationModel.userId)
        // Conversation type 5: no single peer to fetch a key for
        if (conversationModel.conType == 5) {
            uidList = arrayListOf()
        }
        ChatRepository.fetchUserPublicKeyAndShareAesKey(
            context,
            uidList,
            conType = conversationModel.conType
        )
    }

    fun fetchGroupUsersPublicKeyAndShareAesKey(
        context: Context,
        conversationModel: ConversationModel,
        isForceShareAesKey: Boolean = false
    ) {
        // With isForceShareAesKey true, a stored key is ignored and sharing runs again.
        if (AesKeyDao.findLatestByUserOrGroupId(conversationModel.userId) != null && isForceShareAesKey.not()) {
            return
        }
        val uidList = arrayListOf<String>()
        // Members other than the current user are kept, so members A, B and self give [A, B].
        conversationModel.groupMembers.forEach { groupMember ->
            if (groupMember.uid != UCManager.getInstance().getUserId()) {
                uidList.add(groupMember.uid.toString())
            }
        }
        // The conversation's userId is passed as the third positional argument.
        ChatRepository.fetchUserPublicKeyAndShareAesKey(
            context,
            uidList,
            conversationModel.userId,
            isForceShareAesKey = isForceShareAesKey
        )
    }
}
