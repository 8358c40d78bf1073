/*
 * Shows one notice of a list in a centered popup over a dimmed backdrop and lets the reader step
 * through the list. The constructor stores the list, the type and the starting index, wires the
 * left, right and close buttons, and then calls showNotice once. Each arrow tap moves showIndex by
 * one, kept within 0..size-1, and calls showNotice again. showNotice redraws the title, date,
 * content, counter and button states from the current index. showIndex is the only state that
 * changes after construction.
 */
package com.example.electronicsports.custom.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.example.electronicsports.R;
import com.example.electronicsports.model.GamesNotification;
import com.example.electronicsports.model.SiteNotice;
import com.example.electronicsports.utils.CalendarKit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import razerdp.basepopup.BasePopupWindow;

/**
 * Reads the notices of the scrolling notice bar one at a time, starting at the one tapped, with
 * previous / next buttons. type 0: the list holds SiteNotice (site notices, with a title);
 * type 1: it holds GamesNotification (game notices).
 */
public class HomeNoticePop extends BasePopupWindow {

    /**
     * Any type other than 0 is treated as game notices, both in the dialog title and in
     * showNotice.
     */
    private static final int TYPE_SITE_NOTICE = 0;

    /**
     * showNotice casts each element to SiteNotice or GamesNotification according to type, so a
     * list whose elements don't match type throws ClassCastException when shown.
     */
    private final List<?> noticeList;
    private final int type;
    /**
     * Must lie in 0..size-1 when the constructor runs, because showNotice reads it at once; an
     * empty list or an out-of-range start throws from List.get.
     */
    private int showIndex;

    private final TextView tvEventTitle;
    private final TextView tvDate;
    private final TextView tvContent;
    private final TextView tvNum;
    private final TextView tvLeft;
    private final TextView tvRight;

    public HomeNoticePop(Context context, List<?> noticeList, int type, int showIndex) {
        super(context);
        setContentView(createPopupById(R.layout.e_pop_home_notice));
        this.noticeList = noticeList;
        this.type = type;
        this.showIndex = showIndex;

        TextView tvTitle = findViewById(R.id.tvDialogTitle);
        tvTitle.setText(type == TYPE_SITE_NOTICE ? "系统公告" : "赛事公告");
        tvEventTitle = findViewById(R.id.tvDialogEventTitle);
        tvDate = findViewById(R.id.tvNoticeDate);
        tvContent = findViewById(R.id.tvContent);
        tvNum = findViewById(R.id.tv_num);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);

        // Keeps the index from going below 0, so a tap on the first notice does nothing.
        tvLeft.setOnClickListener(view -> {
            if (this.showIndex > 0) {
                this.showIndex--;
                showNotice();
            }
        });
        // Upper guard: with 3 notices the index stops at 2.
        tvRight.setOnClickListener(view -> {
            if (this.showIndex < this.noticeList.size() - 1) {
                this.showIndex++;
                showNotice();
            }
        });
        findViewById(R.id.bt_close).setOnClickListener(view -> dismiss());

        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(true);
        setBackgroundColor(Color.parseColor("#B3000000"));
        // Called last because showNotice writes to every text view and button found above.
        showNotice();
    }

    /**
     * Rebuilds the whole display from showIndex alone, so each arrow listener only needs to change
     * the index and call this.
     */
    private void showNotice() {
        Object notice = noticeList.get(showIndex);
        if (type == TYPE_SITE_NOTICE) {
            SiteNotice siteNotice = (SiteNotice) notice;
            tvEventTitle.setVisibility(View.VISIBLE);
            tvEventTitle.setText(siteNotice.getTitle());
            // createTime is read as milliseconds since the epoch and formatted to the minute in
            // the device's default time zone and locale.
            tvDate.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(siteNotice.getCreateTime())));
            tvContent.setText(siteNotice.getContent());
        } else {
            GamesNotification gamesNotification = (GamesNotification) notice;
            // Game notices carry no title line, so the event-title view is hidden for them.
            tvEventTitle.setVisibility(View.GONE);
            // The raw datetime string is handed to CalendarKit.formatUTCENDate for display.
            tvDate.setText(CalendarKit.formatUTCENDate(gamesNotification.getNotification_datetime()));
            tvContent.setText(gamesNotification.getContent());
        }
        // The counter is 1-based: index 0 of 5 notices reads "1/5".
        tvNum.setText((showIndex + 1) + "/" + noticeList.size());
        // At either end the arrow is disabled and dimmed to 40% alpha; with a single notice both
        // arrows are disabled.
        tvLeft.setEnabled(showIndex > 0);
        tvLeft.setAlpha(showIndex > 0 ? 1f : 0.4f);
        tvRight.setEnabled(showIndex < noticeList.size() - 1);
        tvRight.setAlpha(showIndex < noticeList.size() - 1 ? 1f : 0.4f);
    }
}
