/*
 * Turns a tree of checked and unchecked Desc nodes into a JSON list. getJson walks the direct subs
 * of desc. getSub turns each node that has subs into a PushTaskQuest holding the node id in u.
 * When that node is unchecked, getSub passes each child's result to addPushTaskQuest, which joins
 * the nonzero ids into s.
 */
package com.xh.writechineseteacher.model.db.parsebean.bean;

import com.xh.common.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PushTaskQuest implements Serializable {

    private int u;
    private Desc desc;
    private int all;
    private String s;

    public PushTaskQuest() {
    }

    public PushTaskQuest(Desc desc) {
        this.desc = desc;
    }

    public int getU() {
        return u;
    }

    public void setU(int u) {
        this.u = u;
    }

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }


    /**
     * A zero only sets all to 0 and adds nothing, so calls with 5, 0 and 9 leave s as "5,9".
     */
    public void addPushTaskQuest(int id) {
        if (id == 0) {
            this.setAll(0);
        } else {
            if (this.s != null && !"".equals(this.s)) {
                this.s = this.s + "," + id;
            } else {
                this.s = String.valueOf(id);
            }
        }
    }

    public String getJson() {
        String json;
        // A checked root yields an empty string, not JSON.
        if (desc.isCheck()) {
            json = "";
        } else {
            List<PushTaskQuest> js = new ArrayList<>();
            List<Desc> ds = desc.getSubs();
            PushTaskQuest j;
            for (Desc d : ds) {
                // The cast needs each direct sub of desc to have subs of its own, because a
                // childless one makes getSub return an Integer.
                j = (PushTaskQuest) getSub(d);
                if (null != j) js.add(j);
            }
            json = JsonUtil.toJson(js);
        }
        return json;
    }

    private Object getSub(Desc d) {
        List<Desc> ds = d.getSubs();
        Object o;
        if (ds == null || ds.size() == 0) {
            if (d.isCheck()) {
                o = d.getId();
            } else {
                o = 0;
            }
        } else {
            PushTaskQuest quest = new PushTaskQuest();
            o = quest;
            quest.setU(d.getId());
            if (!d.isCheck()) {
                for (Desc dd : ds) {
                    // Each child must be childless here, since its result is cast to Integer: a
                    // checked child adds its id and an unchecked one adds 0.
                    quest.addPushTaskQuest((Integer) getSub(dd));
                }
                String ids = quest.getS();
                // An unchecked parent with no checked children comes back as null, and getJson
                // skips it.
                if (ids == null || "".equals(ids)) o = null;


            }

        }
        return o;
    }
}
