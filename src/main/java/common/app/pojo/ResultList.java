package common.app.pojo;

import common.app.base.model.http.bean.PageData;

/**
 * 与 PageData 同一种分页数据，IM、钱包列表的调用方用这个名字。
 */
public class ResultList<T> extends PageData<T> {
}
