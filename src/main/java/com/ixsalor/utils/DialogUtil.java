/*
 * Builds and shows modal alert dialogs on one held Activity: fixed messages chosen by a type key,
 * a no-network prompt that opens wireless settings, an end-of-game score summary, an update offer
 * and an exit confirmation. Each method builds its dialog and shows it at once. The button
 * listeners close over the same activity, so they start other screens from it and may finish it.
 * The contentEnd field is the only other state; showNormalDialog writes it and reads it within the
 * same call.
 */
package com.ixsalor.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.ixsalor.R;
import com.ixsalor.game.GameInitiator;
import com.ixsalor.game.activity.GradeActivity;
import com.ixsalor.game.pojo.Game;
import com.ixsalor.user.activity.CentreActivity;
import com.ixsalor.user.activity.LoginActivity;

//弹窗工具类
public class DialogUtil {
    /**
     * Host of every dialog and the context for every Intent; the button listeners capture it, so a
     * "finish" in any listener closes this activity.
     */
    private Activity activity;
    /**
     * Closing encouragement line picked by score band in showNormalDialog; overwritten on each
     * call and read only later in that same call.
     */
    private String contentEnd;
    public DialogUtil(Activity activity){
        this.activity = activity;
    }
    //弹出一些dialog
    public void publi(String type) {
        // Shows one of eight fixed notices; setCancelable(false) below means back or an outside
        // tap cannot dismiss it, so the user must press the button.
        AlertDialog.Builder dialog= new AlertDialog.Builder(activity);
        dialog.setIcon(R.mipmap.button_logo);
        dialog.setTitle("提示");
        dialog.setCancelable(false);
        // The first switch maps the type string to an index; a type not listed leaves i at -1 and
        // matches no case below, while a null type makes the String switch throw
        // NullPointerException.
        int i = -1;
        switch (type){
            case "showCommentDialog":
                i =0;
                break;
            case "succeed":
                i =1;
                break;
            case "notInternet":
                i =2;
                break;
            case "authorization":
                i =3;
                break;
            case "login":
                i =4;
                break;
            case "codeExpired":
                i =5;
                break;
            case "isIncorrect":
                i =6;
                break;
            case "register":
                i =7;
                break;
        }
        switch (i){
            case 0:
                dialog.setMessage("游戏待开发，敬请期待！");
                dialog.setPositiveButton("确定",null);
                break;
            case 1:
                dialog.setMessage("授权成功！");
                // After authorization succeeds, opens CentreActivity and finishes this one, so
                // back does not return to the authorization screen.
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent=new Intent(activity,CentreActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                });
                break;
            case 2:
                dialog.setMessage("服务器出了一点小差！");
                dialog.setPositiveButton("确定",null);
                break;
            case 3:
                dialog.setMessage("请授权！");
                dialog.setPositiveButton("确定",null);
                break;
            case 4:
                dialog.setMessage("请先登录！");
                // Opens LoginActivity without finishing this activity, so pressing back after
                // logging in returns here.
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent=new Intent(activity,LoginActivity.class);
                        activity.startActivity(intent);
                    }
                });
                break;
            case 5:
                dialog.setMessage("验证码已过期！");
                dialog.setPositiveButton("确定",null);
                break;
            case 6:
                dialog.setMessage("验证码不正确！");
                dialog.setPositiveButton("确定",null);
                break;
            case 7:
                dialog.setMessage("注册成功！");
                // After registering, goes to LoginActivity and finishes this screen, so back does
                // not reopen registration.
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                });
                break;
        }
        dialog.show();
    }
    //网络连接提示
    public  void showNoNetWorkDlg() {
        // Uses the default cancelable setting, so unlike publi this prompt can be dismissed with
        // back; the negative button only closes it.
        new AlertDialog.Builder(activity)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("提示")
                .setMessage("当前无网络,是否去设置?")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The target depends on the platform level: a Wi-Fi settings action when
                        // SDK_INT is above 10, otherwise the settings app's WirelessSettings class
                        // named explicitly.
                        Intent intent = null;
                        //判断手机系统的版本  即API大于10 就是3.0或以上版本
                        if(Build.VERSION.SDK_INT>10){
                            intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        }else{
                            intent = new Intent();
                            intent.setClassName("com.android.settings","com.android.settings.WirelessSettings");
                        }
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
    //游戏正常结束弹窗
    public  void showNormalDialog(Game game){
        // Score bands shared by most games: exactly 100 gives the thumb icon; 80 to 99 the small
        // icon; 60 to 79 the fist icon; anything else, including below 60 or above 100, the sigh
        // icon. For example, 85 fails ==100 and passes >79&&<100, so it gets the small icon; 79
        // falls to the fist band. A null game name makes the String switch throw
        // NullPointerException.
        AlertDialog.Builder normalDialog= new AlertDialog.Builder(activity);
       switch (game.getGameName()){
           case "speedread":
               if (game.getScore()==100){
                   contentEnd ="全部答对！世界第一非你莫属！";
                   normalDialog.setIcon(R.mipmap.thumb_dialog);
               }else if (game.getScore()>79&&game.getScore()<100){
                   contentEnd ="就差一点了呢！下次要细心一点！";
                   normalDialog.setIcon(R.mipmap.small_dialog);
               }else if (game.getScore()>59&&game.getScore()<80){
                   contentEnd ="多加练习！再接再厉！";
                   normalDialog.setIcon(R.mipmap.fist_dialog);
               }else {
                   contentEnd ="错的很多哦！平时疏忽练习了吧！";
                   normalDialog.setIcon(R.mipmap.sigh_dialog);
               }
               normalDialog.setTitle("游戏结算！");
               // Message lines are score, wrong-answer count from getJudgmentNum, then the band's
               // closing line.
               normalDialog.setMessage("得分："+game.getScore()+"\n"+"答错题数："+game.getJudgmentNum()+"\n" +contentEnd);
               break;
           //结束后跳转到figure游戏的成绩页
           case "examActivity":
                if (game.getScore()==100) {
                    contentEnd= "全部答对！世界第一非你莫属！";
                    normalDialog.setIcon(R.mipmap.thumb_dialog);
                } else if (game.getScore()>79&&game.getScore()<100){
                    contentEnd="就差一点了呢！下次要细心一点！";
                    normalDialog.setIcon(R.mipmap.small_dialog);
                } else if (game.getScore()>59&&game.getScore()<80){
                    contentEnd="多加练习！再接再厉！";
                    normalDialog.setIcon(R.mipmap.fist_dialog);
                } else {
                    contentEnd ="错的很多哦！平时疏忽练习了吧！";
                    normalDialog.setIcon(R.mipmap.sigh_dialog);
                }
                normalDialog.setTitle("游戏结算！");
                normalDialog.setMessage("得分："+game.getScore()+"\n"+"答错题数："+game.getJudgmentNum()+"\n" +contentEnd);
                // This case has its own button: it finishes the current activity and then opens
                // GradeActivity with the rule and name of "figure", not of examActivity.
                normalDialog.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.finish();
                                Intent intent =new Intent(activity, GradeActivity.class);
                                intent.putExtra("gameRule", GameInitiator.getGameRule("figure"));//传送游戏规则给他
                                intent.putExtra("gameName", "figure");//传送游戏名给他
                                activity.startActivity(intent);
                            }});
                normalDialog.setCancelable(false);
                normalDialog.show();
                // Returning here skips the shared finish button below, so GradeActivity is started
                // only once.
                return;
           case "datura":
               if (game.getScore()==100) {
                   contentEnd= "全部答对！世界第一非你莫属！";
                   normalDialog.setIcon(R.mipmap.thumb_dialog);
               } else if (game.getScore()>79&&game.getScore()<100){
                   contentEnd="就差一点了呢！下次要细心一点！";
                   normalDialog.setIcon(R.mipmap.small_dialog);
               } else if (game.getScore()>59&&game.getScore()<80){
                   contentEnd="多加练习！再接再厉！";
                   normalDialog.setIcon(R.mipmap.fist_dialog);
               } else {
                   contentEnd ="错的很多哦！平时疏忽练习了吧！";
                   normalDialog.setIcon(R.mipmap.sigh_dialog);
               }
               normalDialog.setTitle("游戏结算！");
               normalDialog.setMessage("得分："+game.getScore()+"\n"+"答错题数："+game.getJudgmentNum()+"\n" +contentEnd);
               break;
           case "reaction":
               Log.d("TAG", "reaction-----**-*-*-*: ");
               if (game.getScore()==100) {
                   contentEnd= "全部答对！世界第一非你莫属！";
                   normalDialog.setIcon(R.mipmap.thumb_dialog);
               } else if (game.getScore()>79&&game.getScore()<100){
                   contentEnd="就差一点了呢！下次要细心一点！";
                   normalDialog.setIcon(R.mipmap.small_dialog);
               } else if (game.getScore()>59&&game.getScore()<80){
                   contentEnd="多加练习！再接再厉！";
                   normalDialog.setIcon(R.mipmap.fist_dialog);
               } else {
                   contentEnd ="错的很多哦！平时疏忽练习了吧！";
                   normalDialog.setIcon(R.mipmap.sigh_dialog);
               }
               normalDialog.setTitle("游戏结算！");
               normalDialog.setMessage("得分："+game.getScore()+"\n"+"答错题数："+game.getJudgmentNum()+"\n" +contentEnd);
               break;
           // Poker uses a fixed icon and closing line with no score banding; getJudgmentNum is
           // reported as the count of misremembered cards.
           case "poker":
               normalDialog.setIcon(R.mipmap.button_logo);
               normalDialog.setTitle("游戏结束");
               normalDialog.setMessage("得分："+game.getScore()+"\n"+"记错的牌数："+game.getJudgmentNum()+"\n" +"下次请再接再厉");
               break;
           case "schulter":
               normalDialog.setTitle("游戏结算！");
               // Accuracy is multiplied by 100 as a float and printed with Float's default
               // formatting, so 0.5 shows as 50.0%; no icon is set for this game.
               normalDialog.setMessage("正确率："+ game.getAccuracy()*100.0F+"%\n"+"下次请再接再厉");
               break;
           case "zipcode":
               if (game.getScore() == 100) {
                   contentEnd = "全部答对！世界第一非你莫属！";
                   normalDialog.setIcon(R.mipmap.thumb_dialog);
               } else if (game.getScore() > 79 && game.getScore() < 100) {
                   contentEnd = "就差一点了呢！下次要细心一点！";
                   normalDialog.setIcon(R.mipmap.small_dialog);
               } else if (game.getScore() > 59 && game.getScore() < 80) {
                   contentEnd = "多加练习！再接再厉！";
                   normalDialog.setIcon(R.mipmap.fist_dialog);
               } else {
                   contentEnd = "错的很多哦！平时疏忽练习了吧！";
                   normalDialog.setIcon(R.mipmap.sigh_dialog);
               }
               normalDialog.setTitle("游戏结算！");
               normalDialog.setMessage("得分：" + game.getScore() + "\n" + "答错题数：" + game.getJudgmentNum() + "\n" + contentEnd);
               break;
           case "fingerprints":
               if (game.getScore() == 100) {
                   contentEnd = "全部答对！世界第一非你莫属！";
                   normalDialog.setIcon(R.mipmap.thumb_dialog);
               } else if (game.getScore() > 79 && game.getScore() < 100) {
                   contentEnd = "就差一点了呢！下次要细心一点！";
                   normalDialog.setIcon(R.mipmap.small_dialog);
               } else if (game.getScore() > 59 && game.getScore() < 80) {
                   contentEnd = "多加练习！再接再厉！";
                   normalDialog.setIcon(R.mipmap.fist_dialog);
               } else {
                   contentEnd = "错的很多哦！平时疏忽练习了吧！";
                   normalDialog.setIcon(R.mipmap.sigh_dialog);
               }
               normalDialog.setTitle("游戏结算！");
               normalDialog.setMessage("得分：" + game.getScore() + "\n" + "答错题数：" + game.getJudgmentNum() + "\n" + contentEnd);
               break;
           //未知游戏不弹窗
           default:
               // An unknown game name returns before any button or show call, so no dialog appears
               // and the activity stays open.
               return;
       }
        // Shared button for every banded game, poker and schulter: pressing it finishes the game
        // activity.
        normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        // Not cancelable, so the only way out of the summary is the button that finishes the
        // activity.
        normalDialog.setCancelable(false);
        normalDialog.show();
    }
    public void loadNewVersionAlertDialog(){
        // Uses the framework AlertDialog builder rather than the support one, and stays cancelable
        // by default, so back simply dismisses the offer.
        android.app.AlertDialog.Builder builder=new android.app.AlertDialog.Builder(activity);
        builder.setTitle("说明");
        builder.setMessage("发现新版本,是否立即更新?");
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public  void onClick(DialogInterface dialog, int which) {
                // The download is handed to a ServerStream built on this activity; the dialog
                // itself closes as soon as the button is pressed.
                new ServerStream(activity).downloadApk();
            }
        });
        builder.setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
            @Override
            public  void onClick(DialogInterface dialog, int which) {
                // Declining only shows a short toast; nothing is stored, so the offer can appear
                // again the next time this method is called.
                Toast.makeText(activity, "你选择了不更新", Toast.LENGTH_SHORT).show();
            }
        });
        builder.create();
        builder.show();
    }
    //退出训练确认弹窗
    public void isExit() {
        // Asks before leaving a training session; only the positive button finishes the activity,
        // and back or an outside tap just dismisses the dialog.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setTitle("结束训练");
        builder.setMessage("确定要退出训练吗");
        builder.setPositiveButton("退出训练", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {//关闭当前界面
                activity.finish();
            }
        });
        builder.setNegativeButton("再玩一会儿", new DialogInterface.OnClickListener() {
            // The empty listener does nothing, but the button still dismisses the dialog, leaving
            // the user in the running activity.
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        builder.create();
        builder.show();
    }
}
