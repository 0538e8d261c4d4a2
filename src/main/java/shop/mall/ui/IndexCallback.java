package shop.mall.ui;

/**
 * 下标选择回调
 */
public interface IndexCallback {
    /**
     * 选择回调
     * @param index 选择的下标
     */
    void accept(int index);
}
