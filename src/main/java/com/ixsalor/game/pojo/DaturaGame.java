package com.ixsalor.game.pojo;

import com.ixsalor.game.fragment.DaturaGameFragment1;

public class DaturaGame extends Game {
    public DaturaGameFragment1 getFragment() {
        return new DaturaGameFragment1();
    }
}
