/*
 * Supplies text for a flash-reading game on top of Game. Four methods each append a fixed set of
 * Chinese idioms or verses to one shared public list. None of them clears the list, so calling
 * several, or one twice, mixes or repeats entries; to get only one set, call just that method
 * while the list is empty.
 */
package com.ixsalor.game.pojo;

import java.util.ArrayList;
import java.util.List;

public class FlashReadGame extends Game {
    public List<String> list = new ArrayList<>();
    /**
     * Null until setSec is called.
     */
    private Integer sec;
    private int one;
    /**
     * 治疗成语
     */
    public void treating1(){
        // Appends eight four-character idioms.
        list.add("拔苗助长");
        list.add("南辕北辙");
        list.add("大获全胜");
        list.add("灯烛辉煌");
        list.add("反客为主");
        list.add("奋武扬威");
        list.add("诡计多端");
        list.add("口出不逊");

    }

    /**
     * 治疗诗句
     */
    public void treating2(){
        // Each string holds two lines separated by "\n\n", so it shows as two lines with a blank
        // line between them.
        list.add("人生得意须尽欢,\n\n莫使金樽空对月。");
        list.add("天生我材必有用，\n\n千金散尽还复来。");
        list.add("烹羊宰牛且为乐，\n\n会须一饮三百杯。");
        list.add("主人何为言少钱，\n\n径须沽取对君酌。");
        list.add("春山暖日和风，\n\n阑干楼阁帘栊。");
    }

    /**
     * 治疗唐诗
     */
    public void treating3(){
        // Appends five quatrains, each split into two couplets by "\n\n".
        list.add("白日依山尽，黄河入海流。\n\n欲穷千里目，更上一层楼。");
        list.add("寥落古行宫，宫花寂寞红。\n\n白头宫女在，闲坐说玄宗。");
        list.add("床前明月光，疑是地上霜。\n\n举头望明月，低头思故乡。");
        list.add("千山鸟飞绝，万径人踪灭。\n\n孤舟蓑笠翁，独钓寒江雪。");
        list.add("泠泠七弦上，静听松风寒.\n\n古调虽自爱，今人多不弹。");
    }

    /**
     * 治疗七言绝句
     */
    public void treating4(){
        list.add("寒雨连江夜入吴，平明送客楚山孤。\n\n洛阳亲友如相问，一片冰心在玉壶。");
        list.add("昨夜风开露井桃，未央前殿月轮高。 \n\n平阳歌舞新承宠，帘外春寒赐锦袍。");
        list.add("云母屏风烛影深，长河渐落晓星沉。\n\n嫦娥应悔偷灵药，碧海青天夜夜心。");
        list.add("誓扫匈奴不顾身，五千貂锦丧胡尘。\n\n可怜无定河边骨，犹是春闺梦里人！");
        list.add("闺中少妇不知愁，春日凝妆上翠楼。\n\n忽见陌头杨柳色，悔教夫婿觅封侯。");
    }

    public int getOne() {
        return one;
    }

    public void setOne(int one) {
        this.one = one;
    }

    public Integer getSec() {
        return sec;
    }

    public void setSec(Integer sec) {
        this.sec = sec;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
