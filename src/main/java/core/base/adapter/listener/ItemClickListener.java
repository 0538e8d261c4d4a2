/*
 * Implementers must handle all three callbacks, because none of them has a default.
 */
package core.base.adapter.listener;

/**
 * 列表行的点击：点整行、点“编辑”、点“删除”，参数是行的位置。
 */
public interface ItemClickListener {
    void onItemClick(int position);

    void onEditClick(int position);

    void onDeleteClick(int position);
}
