/*
 * Builds randomly ordered lists for a fingerprint game on top of Game. The no-argument constructor
 * fills only the image list with fifteen mipmap resource IDs. The String constructor fills only
 * the name list with fifteen names and never reads its argument. Each list is shuffled once when
 * the object is built, so its order differs from one instance to the next.
 */
package com.ixsalor.game.pojo;

import com.ixsalor.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FingerprintGame extends Game{
    /**
     * Both lists start empty, so an object made with one constructor holds an empty list of the
     * other kind.
     */
    List<Integer> fingerprint = new ArrayList<>();
    List<String> fingername = new ArrayList<>();
    /**
     * Null until setNumber is called; callers that unbox it before then get a
     * NullPointerException.
     */
    private Integer number;

    public FingerprintGame(){
        fingerprint.add(R.mipmap.fingerprint1);
        fingerprint.add(R.mipmap.fingerprint6);
        fingerprint.add(R.mipmap.fingerprint11);
        fingerprint.add(R.mipmap.fingerprint2);
        fingerprint.add(R.mipmap.fingerprint7);
        fingerprint.add(R.mipmap.fingerprint12);
        fingerprint.add(R.mipmap.fingerprint3);
        fingerprint.add(R.mipmap.fingerprint8);
        fingerprint.add(R.mipmap.fingerprint13);
        fingerprint.add(R.mipmap.fingerprint4);
        fingerprint.add(R.mipmap.fingerprint9);
        fingerprint.add(R.mipmap.fingerprint14);
        fingerprint.add(R.mipmap.fingerprint5);
        fingerprint.add(R.mipmap.fingerprint10);
        fingerprint.add(R.mipmap.fingerprint15);
        // Collections.shuffle reorders the list in place with a default random source, so after
        // construction a position in the list says nothing about which image is there.
        Collections.shuffle(fingerprint);
    }

    public FingerprintGame(String name){
        fingername.add("苏特伦");
        fingername.add("阿尔玛");
        fingername.add("法西斯");
        fingername.add("虎子");
        fingername.add("超蒙");
        fingername.add("希特勒");
        fingername.add("珍妮");
        fingername.add("汤姆");
        fingername.add("布轮");
        fingername.add("索特");
        fingername.add("魔芋");
        fingername.add("欧阳郁郁");
        fingername.add("法特伦");
        fingername.add("木兮");
        fingername.add("吴雨");
        // Shuffled in place like the image list, so the name order is random per instance.
        Collections.shuffle(fingername);
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public List<Integer> getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(List<Integer> fingerprint) {
        this.fingerprint = fingerprint;
    }

    public List<String> getFingername() {
        return fingername;
    }

    public void setFingername(List<String> fingername) {
        this.fingername = fingername;
    }
}
