/*
 * Holds a singleton created by initAppliction that builds the SDK's dialogs: edit-box prompts, a
 * scrollable agreement, list dialogs and a plain message alert. The AlertDialog variants are built
 * on Utils.getContext(). In each of them a button first notifies the optional DialogListener and
 * then dismisses the dialog. onSure receives the dialog itself, and onChannel is called on the
 * negative button. The static isShowBtuList flag marks a log list as being on screen.
 */
package rentebex.handler;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.ArrayList;

import rentebex.activitys.AlertDialog;
import rentebex.dialog.Alert;
import rentebex.listeners.DialogListener;
import rentebex.utils.Utils;

public class DialogHandler {
    private static DialogHandler mDialogHandler = null;
    /**
     * Set to true by showLogList, and set back to false only inside that dialog's positive-button
     * handler.
     */
    public static Boolean isShowBtuList = false;

    public static DialogHandler getInstance() {
        // Returns null until initAppliction has been called.
        return mDialogHandler;
    }

    public int authenticationAge = 20;

    public static void initAppliction() {
        if (mDialogHandler == null) {
            mDialogHandler = new DialogHandler();
        }
    }

    /**
     * The listener runs before dismiss, so onSure can still read the entered text from the dialog
     * it receives. A null listener just closes the dialog.
     */
    public AlertDialog showEditDialog(String title, String editHint, String positive, String negative, final DialogListener listener) {
        final AlertDialog myDialog = new AlertDialog(Utils.getContext()).builder();
        myDialog.setGone().setTitle(title).setEdit(editHint).setPositiveButton(positive, new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (listener != null) {
                    listener.onSure(myDialog);
                }
                myDialog.dismiss();
            }
        }).setNegativeButton(negative, new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (listener != null) {
                    listener.onChannel();
                }
                myDialog.dismiss();
            }
        }).show();
        return myDialog;
    }

    public AlertDialog showEditDialog(String title, String editHint, String positive, String negative, int textLength, final DialogListener listener) {
        // Same flow as the overload above, except that textLength is passed as a string to the
        // builder(String) overload.
        final AlertDialog myDialog = new AlertDialog(Utils.getContext()).builder(String.valueOf(textLength));
        myDialog.setGone().setTitle(title).setEdit(editHint).setPositiveButton(positive, new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (listener != null) {
                    listener.onSure(myDialog);
                }
                myDialog.dismiss();
            }
        }).setNegativeButton(negative, new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (listener != null) {
                    listener.onChannel();
                }
                myDialog.dismiss();
            }
        }).show();
        return myDialog;
    }

    public void showDialog(String title, String msg) {
        Alert.show(title, msg);
    }

    public void showScrollviewDialog(String title, String msg, String positive, String negative, final DialogListener listener) {
        // Uses the agreement() layout with a scrollable message. Unlike the edit dialogs, the
        // dialog is not returned to the caller.
        final AlertDialog myDialog = new AlertDialog(Utils.getContext()).agreement();
        myDialog.setGone().setTitle(title).setScrollviewMsg(msg).setNegativeButton(negative, new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (listener != null) {
                    listener.onChannel();
                }
                myDialog.dismiss();
            }
        }).setPositiveButton(positive, new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (listener != null) {
                    listener.onSure(myDialog);
                }
                myDialog.dismiss();
            }
        }).show();
    }

    public void showDialog(String title, ArrayList<String> data) {
        // Defaults the button label to "确定" and passes no listener, so the button only closes the
        // dialog.
        showDialog(Utils.getContext(), title, data, "确定", null);
    }

    public void showDialog(String title, ArrayList<String> data, String positive, final DialogListener listener) {
        showDialog(Utils.getContext(), title, data, positive, listener);
    }

    public void showDialog(final Context context, String title, ArrayList<String> data, String positive, final DialogListener listener) {

        final AlertDialog dialog = new AlertDialog(Utils.getContext());
        // Only a positive button is set. builder() must run before the setters, and show() is
        // called separately after the chain.
        dialog.builder().setListView(data).setTitle(title).setPositiveButton(positive, new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (listener != null) {
                    listener.onSure(dialog);
                }

                dialog.dismiss();

            }
        });
        dialog.show();
    }

    public void showLogList(String title, ArrayList<String> data) {
        showLogList(Utils.getContext(), title, data, "确定", null);
    }

    public void showLogList(final Context context, String title, ArrayList<String> data, String positive, final DialogListener listener) {
        // The flag is raised before the dialog is built, and it is cleared only after the listener
        // has run and the dialog is dismissed.
        isShowBtuList = true;
        final AlertDialog dialog = new AlertDialog(Utils.getContext());
        dialog.builder().setListView(data).setTitle(title).setPositiveButton(positive, new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (listener != null) {
                    listener.onSure(dialog);
                }
                dialog.dismiss();
                isShowBtuList = false;
            }
        });
        dialog.show();
    }
}
