/*
 * One choosable mute duration: a length in minutes, a display name, and a selection flag.
 */
package messager.app.im.pojo;

public class JinYanTimeBean {
    public long minutes;
    public String name;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Starts unselected; callers set it to mark the chosen option.
     */
    public boolean isSelected=false;

    public long getMinutes() {
        return minutes;
    }

    public void setMinutes(long minutes) {
        this.minutes = minutes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
