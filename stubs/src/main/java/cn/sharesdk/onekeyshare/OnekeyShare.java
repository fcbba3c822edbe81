// Stand-in for the cn.sharesdk onekeyshare library (OnekeyShare), which no registry serves.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Shares a title, a text and a link through the system share chooser (a text/plain
 * {@link Intent#ACTION_SEND}).
 */
public class OnekeyShare {

    private String title;
    private String titleUrl;
    private String text;
    /**
     * Kept for the caller's sake only: a plain text share cannot carry a remote image, so it is
     * not sent.
     */
    private String imageUrl;
    private String url;

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Link of the title; shared when no {@link #setUrl(String) url} is set.
     */
    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Opens the share chooser: the title as subject, the text followed by the link as text.
     */
    public void show(Context context) {
        String link = !TextUtils.isEmpty(url) ? url : titleUrl;
        StringBuilder body = new StringBuilder();
        if (!TextUtils.isEmpty(text)) {
            body.append(text);
        }
        if (!TextUtils.isEmpty(link)) {
            if (body.length() > 0) {
                body.append('\n');
            }
            body.append(link);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (!TextUtils.isEmpty(title)) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
