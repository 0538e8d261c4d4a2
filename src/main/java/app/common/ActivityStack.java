/*
 * Keeps a shared, publicly editable list of Activity instances, reached through a holder-class
 * singleton, whose last element counts as the top.
 */
package app.common;

import android.app.Activity;

import java.util.ArrayList;

public class ActivityStack {

	public static ActivityStack getInstance() {
		return SingletonHolder.instance;
	}


	public static final class SingletonHolder{
		public static ActivityStack instance=new ActivityStack();
	}

	public ActivityStack() {

	}

    /**
     * Throws IndexOutOfBoundsException when the list is empty.
     */
    public Activity getTopActivity(){
        return activities.get(activities.size()-1);
    }



	// Activity stack
	public ArrayList<Activity> activities = new ArrayList<Activity>();

}
