package app.core2.mvp.base;

/**
 * Presenter 端的基础契约。
 * 各个 Presenter 的生命周期方法名字不统一，每个实现只覆盖自己用的那一对：
 * start / init / onStart / subscribe 表示开始（加载首屏数据），
 * destroy / onDestroy / detach / detachView / onDetach / unsubscribe 表示结束（取消请求、放开界面）。
 * 这里全部是空的默认实现，没覆盖的名字调用了也什么都不做。
 */
public interface BasePresenter {

    /** 开始 */
    default void start() {
    }

    /** 开始 */
    default void init() {
    }

    /** 开始 */
    default void onStart() {
    }

    /** 开始 */
    default void subscribe() {
    }

    /** 结束 */
    default void destroy() {
    }

    /** 结束 */
    default void onDestroy() {
    }

    /** 结束 */
    default void detach() {
    }

    /** 结束 */
    default void detachView() {
    }

    /** 结束 */
    default void onDetach() {
    }

    /** 结束 */
    default void unsubscribe() {
    }
}
