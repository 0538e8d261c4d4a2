package common.app.im.model.entity;

import common.app.base.model.http.bean.PageData;

/**
 * 一页群（group/groupListsFav 的分页数据）：getData() 为本页的群。
 */
public class BaseImGroup extends PageData<ImGroup> {
}
