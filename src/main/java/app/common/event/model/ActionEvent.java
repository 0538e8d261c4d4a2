package app.common.event.model;

/**
 * 总线上的动作事件，action 区分含义（如 8 转发完成、9 建群/加人完成、12/13 群信息变化）。
 */
public class ActionEvent {

    public int action;

    public ActionEvent(int action) {
        this.action = action;
    }
}
