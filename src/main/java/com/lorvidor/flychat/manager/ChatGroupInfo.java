/*
 * Builds a localized one-line summary for a group system event, choosing the text from a numeric
 * event type, an optional sub-type and the raw event content. The single static method branches on
 * chatType (9, 10, 11, 25, 29 or 30) and then usually tries two content formats in turn. The first
 * is a marker form, where a StringHelper marker is removed and the remainder becomes the subject,
 * sometimes paired with the operator argument. The second is a colon-separated form, split on ":"
 * and accepted only at an expected field count. Anything else falls back to a fixed resource
 * string, and any subject containing YOU_STR is replaced by the localized you_str text.
 */
package com.lorvidor.flychat.manager;

import android.content.Context;
import android.text.TextUtils;

import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.italk.R;

public class ChatGroupInfo {
    /**
     * contentStr and operator may be null. Context is needed for resource lookups on most paths,
     * and the result is "" when chatType is none of 9, 10, 11, 25, 29 or 30.
     */
    public static String getDigest(int chatType, long extra, String contentStr, String operator,Context context){
        // Stays "" for an unmatched chatType, for chatType 10 with null content, and for some
        // chatType 10 colon forms that fail their field checks.
        String digest = "";
        // For this type, extra picks the changed attribute; values 1 to 5 each have their own
        // handling and any other value gives the generic update text.
        if (chatType == 11) {//群信息
            if (extra == 1) {//群名称
                // The marker form is used only when an operator is present; the stripped content
                // fills the first placeholder and the operator, wrapped in curly quotes, fills the
                // second.
                if (!TextUtils.isEmpty(contentStr) && contentStr.contains(StringHelper.GROUP_INFO_NAME_NEW_) && !TextUtils.isEmpty(operator)) {
                    // String.replace removes every occurrence of the marker, not only a leading
                    // one.
                    String replaceStr = contentStr.replace(StringHelper.GROUP_INFO_NAME_NEW_, "");
                    // A subject that merely contains YOU_STR is swapped wholesale for you_str, so
                    // any other text in it is dropped.
                    digest = context.getString(R.string.group_info_name_new, replaceStr.contains(StringHelper.YOU_STR) ? context.getString(R.string.you_str) : replaceStr,
                            "“" + operator + "”");
                } else {
                    if (contentStr != null && contentStr.contains(StringHelper.GROUP_INFO_NAME_NEW)) {
                        // Content such as M:Alice:Team, where M holds the marker, splits into 3
                        // fields. A colon inside a name raises the count, and a trailing empty
                        // field is discarded by split, so M:Alice: yields 2 fields; both cases
                        // fall to the generic text.
                        String[] split = contentStr.split(":");
                        digest = split.length == 3 ? context.getString(R.string.group_info_name_new, split[1].contains(StringHelper.YOU_STR) ? context.getString(R.string.you_str) : split[1], "“" + split[2] + "”") : context.getString(R.string.group_info_name);
                    } else {
                        digest = context.getString(R.string.group_info_name);
                    }
                }
            } else if (extra == 2) {
                //群主更换
                if (!TextUtils.isEmpty(contentStr) && contentStr.contains(StringHelper.GROUP_INFO_MASTER_NEW_)) {
                    String replaceStr = contentStr.replace(StringHelper.GROUP_INFO_MASTER_NEW_, "");
                    digest = context.getString(R.string.group_info_master_new, replaceStr.contains(StringHelper.YOU_STR) ? context.getString(R.string.you_str) : replaceStr);
                } else {
                    if (contentStr != null && contentStr.contains(StringHelper.GROUP_INFO_MASTER_NEW)) {
                        String[] split = contentStr.split(":");
                        // Unlike the name case there is no operator here, so exactly two fields,
                        // marker and subject, are expected.
                        digest = split.length == 2 ? context.getString(R.string.group_info_master_new, split[1].contains(StringHelper.YOU_STR) ? context.getString(R.string.you_str) : split[1]) : context.getString(R.string.group_info_master);
                    } else {
                        digest = context.getString(R.string.group_info_master);
                    }
                }
            } else if (extra == 3) {
                //群通知发布
                if (!TextUtils.isEmpty(contentStr) && contentStr.contains(StringHelper.GROUP_INFO_NOTICE_NEW_)) {
                    String replaceStr = contentStr.replace(StringHelper.GROUP_INFO_NOTICE_NEW_, "");
                    // If removing the marker leaves nothing, there is no subject to show, so the
                    // generic notice text is used.
                    if (!TextUtils.isEmpty(replaceStr) ) {
                        replaceStr = replaceStr.contains(StringHelper.YOU_STR) ? context.getString(R.string.you_str) : replaceStr;
                        // With an operator, the quoted operator goes into the notice_new text;
                        // without one, only the subject is used, through the notice_del string.
                        digest = !TextUtils.isEmpty(operator) ? context.getString(R.string.group_info_notice_new, replaceStr, "“" + operator + "”") : context.getString(R.string.group_info_notice_del, replaceStr);
                    } else {
                        digest = context.getString(R.string.group_info_notice);
                    }
                } else {
                    if (contentStr != null && contentStr.contains(StringHelper.GROUP_INFO_NOTICE_NEW)) {
                        String[] split = contentStr.split(":");
                        digest = split.length == 3 ? context.getString(R.string.group_info_notice_new, split[1].contains(StringHelper.YOU_STR) ? context.getString(R.string.you_str) : split[1], "“" + split[2] + "”") : context.getString(R.string.group_info_notice);
                    } else {
                        digest = context.getString(R.string.group_info_notice);
                    }
                }
            } else if (extra == 4) {
                //群头像修改
                if (!TextUtils.isEmpty(contentStr) && contentStr.contains(StringHelper.GROUP_INFO_HEAD_NEW_)) {
                    String replaceStr = contentStr.replace(StringHelper.GROUP_INFO_HEAD_NEW_, "");
                    digest = context.getString(R.string.group_info_head_new, replaceStr.contains(StringHelper.YOU_STR) ? context.getString(R.string.you_str) : replaceStr);
                } else {
                    if (contentStr != null && contentStr.contains(StringHelper.GROUP_INFO_HEAD_NEW)) {
                        String[] split = contentStr.split(":");
                        // Two fields are required; any other count gives the plain avatar text.
                        digest = split.length == 2 ? context.getString(R.string.group_info_head_new, split[1].contains(StringHelper.YOU_STR) ? context.getString(R.string.you_str) : split[1]) : context.getString(R.string.group_info_avater);
                    } else {
                        digest = context.getString(R.string.group_info_avater);
                    }
                }
            } else if (extra == 5) {
                //群描述修改
                if (!TextUtils.isEmpty(contentStr) && contentStr.contains(StringHelper.GROUP_INFO_INTRODUCTION_NEW_)) {
                    String replaceStr = contentStr.replace(StringHelper.GROUP_INFO_INTRODUCTION_NEW_, "");
                    digest = context.getString(R.string.group_info_introduct_new, replaceStr.contains(StringHelper.YOU_STR) ? context.getString(R.string.you_str) : replaceStr);
                } else {
                    if (contentStr != null && contentStr.contains(StringHelper.GROUP_INFO_INTRODUCTION_NEW)) {
                        String[] split = contentStr.split(":");
                        // Same two-field rule as the owner and avatar cases.
                        digest = split.length == 2 ? context.getString(R.string.group_info_introduct_new, split[1].contains(StringHelper.YOU_STR) ? context.getString(R.string.you_str) : split[1]) : context.getString(R.string.group_info_introduct);
                    } else {
                        digest = context.getString(R.string.group_info_introduct);
                    }
                }
            } else {
                //群信息更新
                digest = context.getString(R.string.group_info_update);
            }
        }else if (chatType == 9) {//创建群提示
            //如果包含 CREATE_GROUP_TIN2T_
            if (!TextUtils.isEmpty(operator) && !TextUtils.isEmpty(contentStr) &&
                    contentStr.contains(StringHelper.CREATE_GROUP_TIN2T_)) {
                String replace = contentStr.replace(StringHelper.CREATE_GROUP_TIN2T_, "");
                replace = replace.contains(StringHelper.YOU_STR) ? context.getString(R.string.you_str) : replace;
                // The operator has each YOU_STR occurrence replaced in place, whereas subjects are
                // swapped whole.
                digest = context.getString(R.string.create_group_tin2t, replace, operator.replace(StringHelper.YOU_STR, context.getString(R.string.you_str)));
            } else {
                // Null is turned into "" so the contains checks below do not throw.
                if (contentStr == null) {
                    contentStr = "";
                }
                // The checks run in order and the first matching marker decides the text.
                if (contentStr.contains(StringHelper.CREATE_GROUP_TIN2T)) {
                    String[] split = contentStr.split(":");
                    if (split.length == 3) {
                        String replace = split[2].replace(StringHelper.YOU_STR, context.getString(R.string.you_str));
                        digest = context.getString(R.string.create_group_tin2t, split[1].contains(StringHelper.YOU_STR) ? context.getString(R.string.you_str) : split[1], replace);
                    } else if (split.length > 3) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 2; i < split.length; i++) {
                            if (i == split.length - 1) {
                                stringBuilder.append(split[i]);
                            } else {
                                stringBuilder.append(split[i] + ":");
                            }
                        }
                        String replace = stringBuilder.toString().replace(StringHelper.YOU_STR, context.getString(R.string.you_str));
                        digest = context.getString(R.string.create_group_tin2t, split[1].contains(StringHelper.YOU_STR) ? context.getString(R.string.you_str) : split[1], replace);
                    } else {
                        // Logs the unexpected field count before falling back.
                        ItalkLog.sysOut("create_group_tint21");
                        digest = context.getString(R.string.create_group_tint3);
                    }
                } else if (contentStr.contains(StringHelper.CREATE_GROUP_TINT3)) {
                    digest = context.getString(R.string.create_group_tint3);
                } else if (contentStr.contains(StringHelper.CREATE_GROUP_TINT4)) {
                    String[] split = contentStr.split(":");
                    digest = split.length == 2 ? context.getString(R.string.create_group_tint4, split[1].contains(StringHelper.YOU_STR) ? context.getString(R.string.you_str) : split[1]) : context.getString(R.string.create_group_tint3);
                } else {
                    ItalkLog.sysOut("create_group_tint22");
                    digest = context.getString(R.string.create_group_tint2);
                }
            }
        } else if (chatType == 10) {//移除群提示
            // Null content skips the whole case, leaving the result "".
            if (contentStr != null) {
                //如果包含 REMOVE_GROUP_TINT_
                String replace;
                if (!TextUtils.isEmpty(operator) && !TextUtils.isEmpty(contentStr) && contentStr.contains(StringHelper.REMOVE_GROUP_TINT_)) {
                    replace = contentStr.replace(StringHelper.REMOVE_GROUP_TINT_, "");
                    replace = replace.contains(StringHelper.YOU_STR) ? context.getString(R.string.you_str) : replace;
                    // An operator containing REMOVE_GROUP_TINT4_ selects the one-argument text;
                    // otherwise the operator fills the first placeholder and the subject the
                    // second.
                    digest = operator.contains(StringHelper.REMOVE_GROUP_TINT4_) ?
                            context.getString(R.string.remove_group_tint4, replace) : context.getString(R.string.remove_group_tint, operator.contains(StringHelper.YOU_STR) ?
                            context.getString(R.string.you_str) : operator, replace);
                } else {
                    if (contentStr.contains(StringHelper.REMOVE_GROUP_TINT4)) {
                        String[] split = contentStr.split(":");
                        // For any other field count, or an empty second field, the result remains
                        // "".
                        if (split.length == 2 && !split[1].isEmpty()) {
                            digest = context.getString(R.string.remove_group_tint4, split[1].contains(StringHelper.YOU_STR) ? context.getString(R.string.you_str) : split[1]);
                        }
                    } else if (contentStr.contains(StringHelper.REMOVE_GROUP_TINT)) {
                        String[] split = contentStr.split(":");
                        if (split.length == 3) {
                            // With three fields, a field 1 equal to field 2 gives the one-subject
                            // text; otherwise both names are used. Field 1 is passed through as
                            // is, and only field 2 is checked for YOU_STR.
                            digest = split[2].isEmpty() ? context.getString(R.string.remove_group_tint, split[1], context.getString(R.string.remove_group_tint5)) : split[1].equals(split[2]) ?
                                    context.getString(R.string.remove_group_tint4, split[1].contains(StringHelper.YOU_STR) ? context.getString(R.string.you_str) : split[1]) :
                                    context.getString(R.string.remove_group_tint, split[1], split[2].contains(StringHelper.YOU_STR) ? context.getString(R.string.you_str) : split[2]);
                        } else if (split.length == 2) {
                            // Two fields means only field 1 is known, so the remove_group_tint5
                            // text fills the second placeholder.
                            digest = context.getString(R.string.remove_group_tint, split[1], context.getString(R.string.remove_group_tint5));
                        }
                    } else {
                        // Content matching neither marker gets the fixed remove_group_tint6 text.
                        digest = context.getString(R.string.remove_group_tint6);
                    }
                }
            }
        } else if (chatType == 25) {//群成员权限变更
            // Null or empty content becomes "" so the equals calls below can run.
            if (TextUtils.isEmpty(contentStr)) {
                contentStr = "";
            }
            // These checks need exact equality with each constant, not just containment.
            if (contentStr.equals(StringHelper.GROUP_PERMISSION_GROUP_FULL_BAN)) {
                digest = context.getString(R.string.group_permission_group_full_ban);
            } else if (contentStr.equals(StringHelper.GROUP_PERMISSION_GROUP_OFF_FULL_BAN)) {
                digest = context.getString(R.string.group_permission_group_off_full_ban);
            } else if (contentStr.equals(StringHelper.GROUP_THE_ADMINISTRATOR_OPENED_ALL_PRIVATE_CHAT)) {
                digest = context.getString(R.string.group_the_administrator_opened_all_private_chat);
            } else if (contentStr.equals(StringHelper.GROUP_THE_ADMINISTRATOR_SHUT_DOWN_ALL_PRIVATE_CHAT)) {
                digest = context.getString(R.string.group_the_administrator_shut_down_all_private_chat);
            } else if (contentStr.equals(StringHelper.GROUP_PERMISSION_GROUP_OFF_DEL_MSG)) {
                digest = context.getString(R.string.group_permission_group_off_del_msg);
            } else if (contentStr.equals(StringHelper.GROUP_PERMISSION_GROUP_DEL_MSG)) {
                digest = context.getString(R.string.group_permission_group_del_mag);
            }else if (contentStr.equals(StringHelper.GROUPRIGHT_CANT_SEND_MEDIA)){
                digest = context.getString(R.string.groupright_cant_send_media);
            } else if (contentStr.equals(StringHelper.GROUPRIGHT_CANT_SEND_MEDIA2)){
                digest = context.getString(R.string.groupright_cant_send_media2);
            } else {
                // Content matching no known constant is returned unchanged as the summary.
                digest = contentStr;
            }
        } else if (chatType == 29) {//设置管理员
            if (contentStr != null && !contentStr.isEmpty()) {
                // Content containing ADD_ADMINISTRATOR gives the generic text; any other non-empty
                // content is taken as the member's name.
                digest = contentStr.contains(StringHelper.ADD_ADMINISTRATOR) ? context.getString(R.string.add_administrator) :
                        context.getString(R.string.group_the_add_as_administrator, contentStr.contains(StringHelper.YOU_STR) ? context.getString(R.string.you_str) : contentStr);
            } else {
                digest = context.getString(R.string.add_administrator);
            }
        } else if (chatType == 30) {//移出管理员
            if (contentStr != null && !contentStr.isEmpty()) {
                // Same rule as the admin grant case, with DELETE_ADMINISTRATOR selecting the
                // generic text.
                digest = contentStr.contains(StringHelper.DELETE_ADMINISTRATOR) ? context.getString(R.string.delete_administrator) :
                        context.getString(R.string.group_the_has_been_released_from_administrator_privileges, contentStr.contains(StringHelper.YOU_STR) ? context.getString(R.string.you_str) : contentStr);
            } else {
                digest = context.getString(R.string.delete_administrator);
            }
        }
        // Each branch sets digest at most once, so the value returned comes from the first path
        // that matched.
        return digest;
    }


}
