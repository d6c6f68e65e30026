/*
 * Builds email intents and starts an Android chooser so the user picks a mail app. sendEmail2
 * sends an ACTION_SEND intent typed message/rfc822 with arrays of recipients and CC addresses.
 * sendEmail addresses a single recipient through a mailto: URI. openEmail lists the apps that
 * answer mailto:, keeps one launch intent per package, and offers them in a chooser, or shows a
 * toast when there are none. No state is kept, and each call starts an activity from the Context
 * it is given.
 */
package com.lorvidor.flychat.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.widget.Toast;

import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送邮件、打开可用的邮箱软件供用户选择
 */
public class EmailUtil {

    /**
     * 多个收件人【抄送人】,用system inner【内置】 mail deliver
     */
    public static void sendEmail2(Context context, String subject,
                                  String text, String[] emailList, String[] ccemailList) {
        Intent fat = new Intent(Intent.ACTION_SEND);
        // The MIME type limits the chooser to activities that declare they accept message/rfc822
        // content.
        fat.setType("message/rfc822");
        fat.putExtra(Intent.EXTRA_EMAIL, emailList);
        fat.putExtra(Intent.EXTRA_CC, ccemailList);
        fat.putExtra(Intent.EXTRA_SUBJECT, subject);
        fat.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(fat, "选择邮箱"));
    }

    /**
     * 单个收件人【多抄送人】,使用mailto语法
     */
    public static void sendEmail(Context context, String subject, String text, String targetAddress,String[] ccAddressList) {
        // ACTION_SENDTO with a mailto: URI resolves only activities that handle the mailto scheme,
        // so non-mail share targets are left out.
        Uri uri = Uri.parse("mailto:" + targetAddress);
        Intent fat = new Intent(Intent.ACTION_SENDTO, uri);
        fat.putExtra(Intent.EXTRA_EMAIL, targetAddress);
        fat.putExtra(Intent.EXTRA_CC, ccAddressList);
        fat.putExtra(Intent.EXTRA_SUBJECT, subject);
        fat.putExtra(Intent.EXTRA_TEXT, text);
        // Unlike sendEmail2, the chooser title here is read from a string resource.
        context.startActivity(Intent.createChooser(fat, context.getString(R.string.choose_email)));
    }

    /**
     * 打开邮件列表,显示可用的邮箱软件供用户选择
     */
    public static void openEmail(Context context) {
        Uri uri = Uri.parse("mailto:");
        Intent email = new Intent(Intent.ACTION_SENDTO, uri);
        //获取用户的所有邮箱客户端
        List<ResolveInfo> emailApps = context.getPackageManager().queryIntentActivities(email, 0);
        List<String> targetedShareIntents = new ArrayList<>();//存储已添加的包名
        List<Intent> intentList = new ArrayList<>();//存储各包名对应的启动Intent
        for (ResolveInfo resolveInfo : emailApps) {
            String packageName = resolveInfo.activityInfo.packageName;
            // One package can expose several matching activities, so the contains check keeps only
            // the first, and each app appears once in the chooser.
            if (!targetedShareIntents.contains(packageName)) {
                targetedShareIntents.add(packageName);
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                intentList.add(intent);
            }
        }
        if (!intentList.isEmpty()) {
            // The first launch intent becomes the chooser's main target. The ones that remain are
            // attached as EXTRA_INITIAL_INTENTS, so they show up as extra choices.
            Intent remove = intentList.remove(0);
            //其余的Intent转为数组,作为待选择列表中的其他应用
            Intent chooser = Intent.createChooser(remove, "选择邮箱");
            if (chooser != null) {
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[]{}));
                context.startActivity(chooser);
            } else {
                Toast.makeText(context, "没有找到可用的邮件客户端", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached when no installed activity resolves the bare mailto: intent.
            Toast.makeText(context, "没有找到可用的邮件客户端", Toast.LENGTH_SHORT).show();
        }
    }

}
