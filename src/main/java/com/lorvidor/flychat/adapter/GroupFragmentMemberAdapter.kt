/*
 * Binds one group member row per item: a section tag, a divider shown only when the tag is hidden,
 * the avatar, the display name and a badge; taps and long presses go to the two lambdas given at
 * construction.
 */
package com.lorvidor.flychat.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel
import com.lorvidor.flychat.utils.MyGlideUtil
import com.lorvidor.flychat.utils.ShowNameUtils
import com.lorvidor.italk.R

/**
 * 群聊详情用户列表
 */
class GroupFragmentMemberAdapter(
    layoutResId: Int,
    val onItemClick: (GroupMemberModel) -> Unit,
    val onItemLongClick: (GroupMemberModel, View) -> Unit,
) : BaseQuickAdapter<GroupMemberModel, BaseViewHolder>(layoutResId) {
    /**
     * The first adapter position always shows the admin label and ignores isShowLetter; every
     * other row shows its letter only when isShowLetter is set. Both branches set visibility, so a
     * recycled row never keeps the previous item's tag.
     */
    override fun convert(helper: BaseViewHolder, groupMemberModel: GroupMemberModel) {
        val tvMemberTag: TextView = helper.getView<TextView>(R.id.tvMemberTag)

        //把群主和管理员分类
        if (helper.bindingAdapterPosition == 0) {
            tvMemberTag.visibility = View.VISIBLE
            tvMemberTag.text = tvMemberTag.context.getString(R.string.group_permission_group_admin)
        } else {
            //避免列表的view复用机制导致显示绑定错误
            if (groupMemberModel.isShowLetter) {
                tvMemberTag.visibility = View.VISIBLE
                tvMemberTag.text = groupMemberModel.letter
            } else {
                tvMemberTag.visibility = View.GONE
            }
        }

        val line: View = helper.getView<View>(R.id.line)
        // The divider is the inverse of the tag, so a row that opens a section has no line above
        // its content.
        line.visibility = if (helper.getView<TextView>(R.id.tvMemberTag).visibility == View.VISIBLE) {
            View.GONE
        } else {
            View.VISIBLE
        }

        val ivHeader: ImageView = helper.getView<ImageView>(R.id.ivHeader)
        MyGlideUtil.setImageByGlide(ivHeader.context, groupMemberModel, ivHeader, true)

        helper.getView<TextView>(R.id.tvName).text = ShowNameUtils.showName(groupMemberModel)

        // 标识群主
        helper.getView<View>(R.id.tv_master).visibility =
            if (groupMemberModel.roleLevel == 1) View.VISIBLE else View.GONE

        val layout = helper.getView<RelativeLayout>(R.id.rlMemberItem)
        layout.setOnClickListener {
            onItemClick.invoke(groupMemberModel)
        }
        // Returning true consumes the long press, so the click listener does not also fire. The
        // view passed on is the same rlMemberItem the listener is attached to.
        layout.setOnLongClickListener {
            val rlMemberItem = helper.getView<View>(R.id.rlMemberItem)
            onItemLongClick.invoke(groupMemberModel, rlMemberItem)
            true
        }
    }
}
