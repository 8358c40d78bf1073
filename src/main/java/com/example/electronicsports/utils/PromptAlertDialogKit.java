/*
 * Builds and shows modal dialogs for Activities. The plain AlertDialogs have one button that
 * dismisses and may also open another screen, finish the Activity or log the user out. The
 * custom-layout dialogs present a bet summary taken from a BetTipsEntity. Every dialog is
 * non-cancelable, so only its buttons close it. The bet dialogs share one pattern: inflate a
 * layout, fill its views, then let the num flag choose between detailed rows and the body text.
 * customAlertDialogPlaceBet is the one that reports back, passing the clicked view to the caller's
 * listener with bet details attached as tags.
 */
package com.example.electronicsports.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.basecomponent.utils.PhoneUtil;
import com.example.basecomponent.utils.RxViewPreconditions.RxView;
import com.example.electronicsports.R;
import com.example.electronicsports.model.BetTipsEntity;

//弹窗控件类
public class PromptAlertDialogKit {
    //单按钮弹窗
    public static void commonAlertDialogWithPositiveButton(Activity activity, String title, String contentMessage, String buttonName) {
        // Not cancelable, so back presses and outside taps leave it open until the button is
        // pressed.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(contentMessage)
                .setPositiveButton(buttonName, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    //单按钮弹窗，跳转到_intentClass这个Activity
    public static void commonAlertDialogWithPositiveButtonGoToActivity(Activity _activity, String title, String contentMessage, String buttonName, Class _intentClass) {
        // Opens _intentClass through Utils.intentAct and then dismisses; unlike the KillActivity
        // variant, the current Activity is not finished.
        AlertDialog dialog = new AlertDialog.Builder(_activity)
                .setTitle(title)
                .setMessage(contentMessage)
                .setPositiveButton(buttonName, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Utils.intentAct(_activity, _intentClass);
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    //单按钮弹窗，点击按钮后杀死当前Activity
    public static void commonAlertDialogWithPositiveButtonKillActivity(Activity _activity, String title, String contentMessage, String buttonName) {
        AlertDialog dialog = new AlertDialog.Builder(_activity)
                .setTitle(title)
                .setMessage(contentMessage)
                .setPositiveButton(buttonName, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finish() runs before dismiss() in the same click, so the screen closes
                        // together with its dialog.
                        _activity.finish();
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    //单按钮弹窗
    public static void commonAlertDialogWithNegativeButton(Activity activity, String title, String contentMessage, String buttonName) {
        // Behaves like the positive-button version, except that the button sits in the negative
        // slot.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(contentMessage)
                .setNegativeButton(buttonName, ((dialog1, which) -> {
                    dialog1.dismiss();
                }))
                .setCancelable(false)
                .show();
    }

    /**
     * The context must be able to show a window, such as an Activity; an Application context fails
     * when show() adds the window.
     */
    public static void commonAlertDialogWithNegativeButton(Context context, String title, String contentMessage, String buttonName) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(contentMessage)
                .setNegativeButton(buttonName, ((dialog1, which) -> {
                    dialog1.dismiss();
                }))
                .setCancelable(false)
                .show();
    }

    /**
     * Despite the name, the button is added with setPositiveButton, so it appears in the positive
     * slot; a click opens _intentClass and dismisses.
     */
    public static void commonAlertDialogWithNegativeButtonGoToActivity(Activity _activity, String title, String contentMessage, String buttonName, Class _intentClass){
        AlertDialog dialog = new AlertDialog.Builder(_activity)
                .setTitle(title)
                .setMessage(contentMessage)
                .setPositiveButton(buttonName, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Utils.intentAct(_activity, _intentClass);
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * The Application serves the PrefUtils singleton, while the Activity hosts the dialog and
     * starts the login screen.
     */
    public static void commonAlertDialogWithNegativeButtonGoToMainActivity(Application _mApp,Activity _activity, String title, String contentMessage, String buttonName){
        AlertDialog dialog = new AlertDialog.Builder(_activity)
                .setTitle(title)
                .setMessage(contentMessage)
                .setNegativeButton(buttonName, ((dialog1, which) -> {
                    // Each removal commits synchronously, so fingerprint, gesture, combo list and
                    // login data are gone before the next screen opens. loginOut also drops the
                    // lock password and its error count.
                    PrefUtils.getInstance(_mApp).removeFingerprintPattern();//清除缓存指纹
                    PrefUtils.getInstance(_mApp).removeGesturePattern();//清除缓存手势
                    PrefUtils.getInstance(_mApp).removeComboPlacementArrayList();//清除缓存串关
                    PrefUtils.getInstance(_mApp).loginOut();//清除登录缓存
                    // Dismissed after the stored state is cleared and before the login screen is
                    // started.
                    dialog1.dismiss();
                    // The process name picks the screen. Exactly "com.gardania.client.website" opens
                    // LoginActivity; any other name opens LoginVerifyActivity. Both are opened by
                    // class-name string.
                    if (PhoneUtil.getAppProcessName(_mApp).equals("com.gardania.client.website")) {
                        Utils.intentAct(_activity, "com.gardania.client.website.LoginActivity");
                    } else {
                        Utils.intentAct(_activity, "com.xwsdz.client.website.LoginVerifyActivity");
                    }
                }))
                .setCancelable(false)
                .show();
    }


    /**
     * One-button dialog on a custom layout. contentText fills the body text and buttonClickText
     * labels the button.
     */
    public static void customAlertDialog(Activity _activity, String mainTitle,String contentText, String buttonClickText){
        // The title and body go into the e_custom_dialog layout's own views; the builder's title
        // and message stay unset.
        AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
        View v = View.inflate(_activity, R.layout.e_custom_dialog, null);
        builder.setView(v);
        // Created before the button listener is attached so the listener can capture the dialog
        // and dismiss it.
        AlertDialog dialog = builder.create();

        TextView tvDialogMainTitle = v.findViewById(R.id.tvDialogMainTitle);
        tvDialogMainTitle.setText(mainTitle);
        TextView tvDialogContent = v.findViewById(R.id.tvDialogContent);
        tvDialogContent.setText(contentText);

        Button btnDialog = v.findViewById(R.id.btnDialog);
        btnDialog.setText(buttonClickText);
        btnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Same layout and filling as customAlertDialog; the click also finishes the Activity.
     */
    public static void customAlertDialogFinishActivity(Activity _activity, String mainTitle,String contentText, String buttonClickText){
        AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
        View v = View.inflate(_activity,R.layout.e_custom_dialog,null);
        builder.setView(v);
        AlertDialog dialog = builder.create();

        TextView tvDialogMainTitle = v.findViewById(R.id.tvDialogMainTitle);
        tvDialogMainTitle.setText(mainTitle);
        TextView tvDialogContent = v.findViewById(R.id.tvDialogContent);
        tvDialogContent.setText(contentText);

        Button btnDialog = v.findViewById(R.id.btnDialog);
        btnDialog.setText(buttonClickText);
        btnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before finish() closes the dialog window while its Activity is still
                // alive.
                dialog.dismiss();
                _activity.finish();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }



    /**
     * num selects the mode: 0 shows the odds and amount rows and hides the body text, and any
     * other value, negatives included, does the reverse. The matchup, game type and hp rows are
     * filled from betTipsEntity in both modes.
     */
    public static void customAlertDialogHasTips(int num, Activity _activity, String mainTitle,String contentText, String buttonClickText, BetTipsEntity betTipsEntity){
        AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
        View v = View.inflate(_activity,R.layout.e_custom_dialog_has_tips,null);
        builder.setView(v);
        AlertDialog dialog = builder.create();

        TextView tvDialogMainTitle = v.findViewById(R.id.tvDialogMainTitle);
        tvDialogMainTitle.setText(mainTitle);
        TextView tvDialogContent = v.findViewById(R.id.tvDialogContent);
        tvDialogContent.setText(contentText);

        TextView tvDialogTitle = v.findViewById(R.id.tvDialogTitle);
        tvDialogTitle.setText(betTipsEntity.getVs());

        TextView tvGameType = v.findViewById(R.id.tv_gameType);
        tvGameType.setText(betTipsEntity.getGameType());

        TextView tvHp = v.findViewById(R.id.tv_hp);
        tvHp.setText(betTipsEntity.getHp());

        TextView tvOdds = v.findViewById(R.id.tv_odds);
        // String concatenation appends getOdds() as it is, so a null value shows as the text null.
        tvOdds.setText("赔率："+betTipsEntity.getOdds());

        TextView tvNum = v.findViewById(R.id.tv_num);
        tvNum.setText("金额："+betTipsEntity.getNum());

        if (num == 0){
            tvOdds.setVisibility(View.VISIBLE);
            tvNum.setVisibility(View.VISIBLE);
            tvDialogContent.setVisibility(View.GONE);
        }else{
            tvOdds.setVisibility(View.GONE);
            tvNum.setVisibility(View.GONE);
            tvDialogContent.setVisibility(View.VISIBLE);
        }

        Button btnDialog = v.findViewById(R.id.btnDialog);
        btnDialog.setText(buttonClickText);
        btnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    //注单弹框，可额外显示比赛分类标题
    public static void customAlertDialogHasTips_v4(int num, Activity _activity, String mainTitle,String contentText, String buttonClickText, BetTipsEntity betTipsEntity, String eventTitle){
        // Uses the e_custom_dialog_bets_success_v4 layout; eventTitle is optional and only adds a
        // row when non-empty.
        AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
        View v = View.inflate(_activity,R.layout.e_custom_dialog_bets_success_v4,null);
        builder.setView(v);
        AlertDialog dialog = builder.create();

        TextView tvDialogMainTitle = v.findViewById(R.id.tvDialogMainTitle);
        tvDialogMainTitle.setText(mainTitle);
        TextView tvDialogContent = v.findViewById(R.id.tvDialogContent);
        tvDialogContent.setText(contentText);
        String vs = betTipsEntity.getVs();
        // Splits on the literal, case-sensitive VS and keeps surrounding spaces: TeamA VS TeamB
        // gives TeamA with a trailing space and TeamB with a leading space. A string with no VS,
        // or with VS twice, does not give exactly two parts, and the row is hidden. getVs() must
        // not be null.
        String[] vsArr = vs.split("VS");
        if(vsArr.length==2){
            TextView tvDialogTitle0 = v.findViewById(R.id.tvDialogTitle0);
            tvDialogTitle0.setText(vsArr[0]);
            TextView tvDialogTitle = v.findViewById(R.id.tvDialogTitle);
            tvDialogTitle.setText(vsArr[1]);
        }else{
            // The variable types must match each layout: this one expects rv_vs to be a
            // LinearLayout, while the place-bet layout expects a RelativeLayout.
            LinearLayout linearLayout = v.findViewById(R.id.rv_vs);
            linearLayout.setVisibility(View.GONE);
        }
        TextView tv_homeOrAway = v.findViewById(R.id.tv_homeOrAway);
        // hp and odds are joined with an at sign, so hp Home with odds 1.85 shows Home @ 1.85.
        tv_homeOrAway.setText(betTipsEntity.getHp() + " @ "+betTipsEntity.getOdds());
        TextView tvGameType = v.findViewById(R.id.tv_gameType);
        tvGameType.setText(betTipsEntity.getGameType());
        // The event title row is made visible only for a non-empty eventTitle; otherwise it keeps
        // the visibility the layout gives it.
        if(eventTitle!=null && !TextUtils.isEmpty(eventTitle)){
            TextView eventTitleTv = v.findViewById(R.id.tvDialogEventTitle);
            eventTitleTv.setVisibility(View.VISIBLE);
            eventTitleTv.setText(eventTitle);
        }
        // Here tvOdds carries the stake amount and tvNum the potential return, unlike the older
        // tips dialog, where they hold odds and amount.
        TextView tvOdds = v.findViewById(R.id.tv_odds);
        tvOdds.setText("投注金额：￥"+betTipsEntity.getNum());
        TextView tvNum = v.findViewById(R.id.tv_num);

        // The return is stake times decimal odds, stake included: a stake of 100 at odds 1.85
        // gives about 185, shown as 185.00. Both getNum() and getOdds() must parse as doubles, or
        // parseDouble throws before the dialog is shown.
        double mDnumber = Double.parseDouble(betTipsEntity.getNum())*Double.parseDouble(betTipsEntity.getOdds());
        // String.format uses the default locale, so the decimal separator follows the device
        // settings.
        String strNum = String.format("%.2f", Double.valueOf(mDnumber));
        tvNum.setText("可赢额：￥"+strNum);

        if (num == 0){
            tvOdds.setVisibility(View.VISIBLE);
            tvNum.setVisibility(View.VISIBLE);
            tvDialogContent.setVisibility(View.GONE);
        }else{
            tvOdds.setVisibility(View.GONE);
            tvNum.setVisibility(View.GONE);
            tvDialogContent.setVisibility(View.VISIBLE);
        }
        Button btnDialog = v.findViewById(R.id.btnDialog);
        btnDialog.setText(buttonClickText);
        btnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }
    //下注确认弹框，点击后把下注描述和马来盘赔率放进按钮tag再回调
    public static void customAlertDialogPlaceBet(int num, Activity _activity, String mainTitle, String contentText, String buttonClickText, BetTipsEntity betTipsEntity,double malay_odds,View.OnClickListener onClickListener){
        // Uses the e_custom_dialog_placebet layout, with separate close and confirm buttons
        // instead of the single btnDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
        View v = View.inflate(_activity,R.layout.e_custom_dialog_placebet,null);
        builder.setView(v);
        AlertDialog dialog = builder.create();
        TextView tvDialogMainTitle = v.findViewById(R.id.tvDialogMainTitle);
        tvDialogMainTitle.setText(mainTitle);
        TextView tvDialogContent = v.findViewById(R.id.tvDialogContent);
        tvDialogContent.setText(contentText);
        // Both matchup views are looked up outside the branch because the click action reads their
        // text later, even when the vs row is hidden.
        TextView tvDialogTitle0 = v.findViewById(R.id.tvDialogTitle0);
        TextView tvDialogTitle = v.findViewById(R.id.tvDialogTitle);
        String vs = betTipsEntity.getVs();
        String[] vsArr = vs.split("VS");
        if(vsArr.length==2){
            tvDialogTitle0.setText(vsArr[0]);
            tvDialogTitle.setText(vsArr[1]);
        }else{
            RelativeLayout relativeLayout = v.findViewById(R.id.rv_vs);
            relativeLayout.setVisibility(View.GONE);
        }

        TextView tv_homeOrAway = v.findViewById(R.id.tv_homeOrAway);
        tv_homeOrAway.setText(betTipsEntity.getHp());
        TextView tv_gameType = v.findViewById(R.id.tv_gameType);
        tv_gameType.setText(betTipsEntity.getGameType());
        TextView tv_odds = v.findViewById(R.id.tv_odds);
        tv_odds.setText("赔率："+betTipsEntity.getOdds());
        TextView tv_num = v.findViewById(R.id.tv_num);
        tv_num.setText("金额："+betTipsEntity.getNum());
        // Same num rule as the tips dialogs. The hidden rows still feed bettingDes below, because
        // their text is set either way.
        if (num == 0){
            tv_odds.setVisibility(View.VISIBLE);
            tv_num.setVisibility(View.VISIBLE);
            tvDialogContent.setVisibility(View.GONE);
        }else{
            tv_odds.setVisibility(View.GONE);
            tv_num.setVisibility(View.GONE);
            tvDialogContent.setVisibility(View.VISIBLE);
        }
        // Only bt_close takes buttonClickText; bt_confirm keeps the label from the layout.
        Button bt_close = v.findViewById(R.id.bt_close);
        bt_close.setText(buttonClickText);
        Button btnDialog = v.findViewById(R.id.bt_confirm);//确定下注按钮
        // The action is passed together with bt_close and bt_confirm, and it works on the view it
        // is given rather than on btnDialog, so the caller has to check which button arrived.
        RxView.setOnClickListeners(new RxView.Action1<View>() {
            @Override
            public void onClick(View view) {
                // Dismissed first, so the dialog is gone before onClickListener runs.
                dialog.dismiss();
                // Joins matchup, hp, game type, odds and amount into newline-separated lines, with
                // a lowercase vs in the matchup. The texts are read back from the views, so when
                // the vs row was hidden the two title views contribute whatever text the layout
                // gave them.
                String bettingDes = tvDialogTitle0.getText().toString()+"vs"+tvDialogTitle.getText().toString()+"\n"
                        +tv_homeOrAway.getText().toString()+"\n"
                        +tv_gameType.getText().toString()+"\n"
                        +tv_odds.getText().toString()+"\n"
                        +tv_num.getText().toString();
                // The description goes under the R.id.bettingDes key and the odds into the view's
                // plain tag, so the listener reads them with getTag(R.id.bettingDes) and getTag().
                view.setTag(R.id.bettingDes,bettingDes);
                // malay_odds is never shown in the dialog; it is only boxed and passed on to the
                // listener.
                view.setTag(Double.valueOf(malay_odds));
                onClickListener.onClick(view);
            }
        }, bt_close,btnDialog);
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Same layout and filling as customAlertDialogHasTips, but both branches hide tvDialogTitle,
     * so the vs text is set yet never shown. num still picks between the odds and amount rows and
     * the body text.
     */
    public static void customAlertDialogHasTipsGuanjun(int num, Activity _activity, String mainTitle,String contentText, String buttonClickText, BetTipsEntity betTipsEntity){
        AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
        View v = View.inflate(_activity,R.layout.e_custom_dialog_has_tips,null);
        builder.setView(v);
        AlertDialog dialog = builder.create();

        TextView tvDialogMainTitle = v.findViewById(R.id.tvDialogMainTitle);
        tvDialogMainTitle.setText(mainTitle);
        TextView tvDialogContent = v.findViewById(R.id.tvDialogContent);
        tvDialogContent.setText(contentText);

        TextView tvDialogTitle = v.findViewById(R.id.tvDialogTitle);
        tvDialogTitle.setText(betTipsEntity.getVs());

        TextView tvGameType = v.findViewById(R.id.tv_gameType);
        tvGameType.setText(betTipsEntity.getGameType());

        TextView tvHp = v.findViewById(R.id.tv_hp);
        tvHp.setText(betTipsEntity.getHp());

        TextView tvOdds = v.findViewById(R.id.tv_odds);
        tvOdds.setText("赔率："+betTipsEntity.getOdds());

        TextView tvNum = v.findViewById(R.id.tv_num);
        tvNum.setText("金额："+betTipsEntity.getNum());

        if (num == 0){
            tvDialogTitle.setVisibility(View.GONE);
            tvOdds.setVisibility(View.VISIBLE);
            tvNum.setVisibility(View.VISIBLE);
            tvDialogContent.setVisibility(View.GONE);
        }else{
            tvDialogTitle.setVisibility(View.GONE);
            tvOdds.setVisibility(View.GONE);
            tvNum.setVisibility(View.GONE);
            tvDialogContent.setVisibility(View.VISIBLE);
        }

        Button btnDialog = v.findViewById(R.id.btnDialog);
        btnDialog.setText(buttonClickText);
        btnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }
}
