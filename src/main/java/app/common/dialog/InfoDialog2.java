/*
 * Builds a dimmed, animated dialog with a title, a message, and ok and cancel buttons. The
 * constructor inflates the layout, fills in the texts and wires both buttons. Cancel and a tap
 * outside both close the dialog. Ok only calls the ConfirmListener, so the caller must call
 * setListener before show and must dismiss the dialog itself if it should close on confirm.
 */
package app.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.youlaishop.app.R;

public class InfoDialog2 {
    public Dialog dialog;
    public TextView titleView, messageView, okView, cancelView;
    public ConfirmListener listener;

    public InfoDialog2(Context context,String title,String message){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_info,null);
        titleView = view.findViewById(R.id.info_title);
        messageView = view.findViewById(R.id.info_message);
        okView = view.findViewById(R.id.info_ok);
        cancelView = view.findViewById(R.id.info_cancel);

        titleView.setText(title);
        messageView.setText(message);
        dialog = new Dialog(context, R.style.dialogDim);
        dialog.setContentView(view);
        // Touching outside the content closes the dialog the same way the cancel button does.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.dialogAnim);

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   // Ok does not dismiss the dialog; closing it is left to whoever handles
                   // onConfirm.
                   listener.onConfirm();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   dismiss();
            }
        });

    }

    public void show(){
      if (dialog != null )  dialog.show();
    }

    public void  setListener(ConfirmListener listener){
        this.listener = listener;
    }

     public void dismiss(){
        if (dialog != null) dialog.dismiss();
    }
    public interface ConfirmListener {
        void onConfirm();
    }
}
