/*
 * Static tables for the games, keyed by gameName. getInitData builds the Game subclass for a
 * grade, and GradeActivity sends it to the game screen as "initData". getFingerprintRows and
 * getZipcodeLengths turn a built game or a grade into the extras those two screens read. The name
 * strings must match the case labels in GradeActivity.gameIntent, or a game gets no data or no
 * screen.
 */
package com.ixsalor.game;

import com.ixsalor.game.pojo.DaturaGame;
import com.ixsalor.game.pojo.FingerprintGame;
import com.ixsalor.game.pojo.FlashReadGame;
import com.ixsalor.game.pojo.Game;
import com.ixsalor.game.pojo.ReactionGame;
import com.ixsalor.game.pojo.SchulterGame;
import com.ixsalor.game.pojo.SpeedReadGame;

/**
 * 游戏初始化：每个游戏的规则说明，以及各等级(1~4)的初始数据。
 */
public class GameInitiator {
    /**
     * 游戏规则说明，未知的游戏名返回空串。
     */
    public static String getGameRule(String gameName) {
        if (gameName == null) {
            return "";
        }
        switch (gameName) {
            case "figure":
                return "数字记忆：倒数结束后屏幕上会排出一组数字，尽量记住它们和它们的顺序，"
                        + "记好后点按钮，在答题页按原来的顺序把数字输进去。满分100分，每记错一组扣相应的分数。";
            case "speedread":
                return "快速阅读：先挑一篇文章，倒数结束后开始计时阅读，读完点确定，"
                        + "再回答几道和文章细节有关的选择题。满分100分，答错一题扣一份分数。";
            case "flashread":
                return "快速闪读：词语或诗句会一条接一条在屏幕中央闪现，每条只停留很短的时间，"
                        + "请集中注意力记住它们，闪完后可以查看刚才出现过的全部内容，对照自己的记忆。";
            case "reaction":
                return "斯特鲁普：屏幕上会出现一个表示颜色的词，词本身也带有颜色。"
                        + "请尽快判断词说的颜色和它显示的颜色是否一致，一致点\"是\"，不一致点\"否\"，每题都有时间限制，超时算答错。满分100分，答错扣分。";
            case "schulter":
                return "舒尔特表：方格里打乱排着一些数字，请按从小到大的顺序依次点出它们。"
                        + "一共三轮，每轮方格都会变大，最后按点对的比例给出正确率。";
            case "zipcode":
                return "邮编记忆：屏幕上会列出几个地名和它们的邮政编码，请记住这些邮编，"
                        + "点按钮后按原来的顺序把邮编全部输入。满分100分，每错一个扣相应的分数。";
            case "fingerprints":
                return "指纹记忆：每枚指纹下面都写着主人的名字，请把指纹和名字对应记住。"
                        + "点按钮后指纹会被打乱，请在每枚指纹下填上它主人的名字。满分100分，写错扣分。";
            case "datura":
                return "色彩记忆：几张图形卡片会带着颜色出现，在圆形计时结束前记住每张卡片的颜色。"
                        + "时间一到卡片变白，请先点卡片再点下方的颜色，把它涂回原来的颜色。满分100分，涂错一张扣8分。";
            case "cup":
                return "猜杯子：几只杯子会在屏幕上来回移动，请用眼睛紧紧跟住你选定的那一只，不要跟丢。";
            case "eaymuscle":
                return "眼肌训练：跟着屏幕上的视频转动眼球，头部保持不动，只用眼睛追随画面中的目标。";
            case "stare":
                return "黄卡凝视：放松身体，盯住屏幕中央的图案，尽量少眨眼，坚持到计时结束。";
            default:
                return "";
        }
    }

    /**
     * 游戏在该等级(1~4)下的初始数据，作为 "initData" 交给游戏界面；不需要初始数据的游戏返回 null。
     * 需要扣分的游戏从100分开始(斯特鲁普第3级除外)。
     */
    public static Game getInitData(String gameName, int grade) {
        // gameName must not be null here, because a switch on a null String throws
        // NullPointerException.
        switch (gameName) {
            case "speedread": {
                SpeedReadGame game = new SpeedReadGame();
                game.setGameName("speedread");
                game.setScore(100);
                game.setSecond(50 - grade * 10);      // 阅读时长：40、30、20、10
                return game;
            }
            case "flashread": {
                FlashReadGame game = new FlashReadGame();
                game.setGameName("flashread");
                // Any grade other than 1 to 3, including 0 or a negative number, falls to
                // treating4 through the default branch.
                switch (grade) {
                    case 1: game.treating1(); break;
                    case 2: game.treating2(); break;
                    case 3: game.treating3(); break;
                    default: game.treating4(); break;
                }
                // 整组闪读的总时长(毫秒)，每条内容和间隔各占 sec/条数
                game.setSec(game.getList().size() * (800 + grade * 400));
                return game;
            }
            case "reaction": {
                ReactionGame game = new ReactionGame();
                game.setGameName("reaction");
                // 第3级答完全对另加6分(ReactionGameActivity.follow)，从94分开始，满分仍是100
                game.setScore(grade == 3 ? 94 : 100);
                int extent = grade * 5;               // 5、10、15、20 题
                game.setExtent(extent);
                game.setLength(extent);
                game.setMin(0);                       // 出题顺序取 0..extent-1 的全部下标
                game.setMax(extent - 1);
                switch (grade) {
                    case 1: game.treating1(); break;
                    case 2: game.treating2(); break;
                    case 3: game.treating3(); break;
                    default: game.treating4(); break;
                }
                game.setSec(6000 - grade * 1000);     // 每题限时(毫秒)：5、4、3、2 秒
                // Integer division: grade 1 gives 20, grade 2 gives 10, grade 3 gives 100 / 15 =
                // 6, and grade 4 gives 5. At grade 3 the rounding means 15 misses cost only 90.
                game.setOne(100 / extent);            // 每错一题扣的分数
                // Stored as the grade; the final scoring in PeterTimeCountRefresh checks it for 3.
                game.setDifficulty(grade);
                return game;
            }
            case "schulter": {
                SchulterGame game = new SchulterGame();
                game.setGameName("schulter");
                int side = grade * 2 + 1;             // 首轮 3x3、5x5、7x7、9x9，之后每轮加一行一列
                game.setRow(side);
                game.setCol(side);
                return game;
            }
            case "fingerprints": {
                FingerprintGame game = new FingerprintGame();
                game.setGameName("fingerprints");
                game.setScore(100);
                game.setNumber(grade * 2 + 2);        // 4、6、8、10 枚指纹
                return game;
            }
            case "datura": {
                DaturaGame game = new DaturaGame();
                game.setGameName("datura");
                game.setScore(100);
                return game;
            }
            // figure, zipcode, cup and any other name return null. GradeActivity still opens the
            // figure, zipcode and cup screens using other extras.
            default:
                return null;
        }
    }

    /**
     * 指纹记忆答题页的行数(每行两枚)：显示过的指纹全部要答。
     */
    public static int getFingerprintRows(FingerprintGame game) {
        // The count is always 2 * grade + 2, an even number, so halving loses no fingerprint;
        // grade 3 gives 8 fingerprints in 4 rows.
        return game.getNumber() / 2;
    }

    /**
     * 邮编记忆各等级的长度 {logg, loname, c}：显示 n 个邮编(每个6位加换行，共 logg 个字符)、
     * n 个地名(每个4字加换行，共 loname 个字符)；c 为换行数，作答长度为 logg - c = 6n。
     */
    public static int[] getZipcodeLengths(int grade) {
        // Grade 2 gives n = 4, so {28, 20, 4}, and an answer length of 28 - 4 = 24 = 6 * 4.
        int n = grade + 2;                            // 3、4、5、6 个邮编
        return new int[]{n * 7, n * 5, n};
    }
}
