/*
 * Pairs one parsed object with a list of parsed elements; the list is raw, so callers cast each
 * element themselves.
 */
package cn.pelnovik.passager.model;

import java.util.ArrayList;

/**
 * 实体bean及其元素列表: filled by PullParse.getBeanByParseXml.
 */
public class ResultBeanAndList {

    public Object bean;
    private ArrayList list;

    public void setBean(Object bean) {
        this.bean = bean;
    }

    public ArrayList getList() {
        return list;
    }

    public void setList(ArrayList list) {
        this.list = list;
    }
}
