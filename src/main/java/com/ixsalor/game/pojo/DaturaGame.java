package com.ixsalor.game.pojo;

import com.ixsalor.game.fragment.DaturaGameFragment1;

import java.io.Serializable;

/**
 * 曼陀罗（颜色记忆）游戏：名称 datura，满分 100，每涂错一张卡片扣分由 DaturaGameActivity 计算。
 */
public class DaturaGame extends Game implements Serializable {
    /**
     * 本局要显示的场景（不随对象序列化，反序列化后按需重建）
     */
    private transient DaturaGameFragment1 fragment;

    public DaturaGame() {
        setGameName("datura");
        setScore(100);
    }

    public DaturaGameFragment1 getFragment() {
        // A fragment instance can be added only once, so a game whose scene is already in use gets a new one.
        if (fragment == null || fragment.isAdded()) {
            fragment = new DaturaGameFragment1();
        }
        return fragment;
    }
}
