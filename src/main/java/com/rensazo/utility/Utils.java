/*
 * Offers a three-way photo source chooser (take a photo, pick from the gallery, or cancel),
 * inflated from one shared layout, either as a Dialog or as a centered PopupWindow. A Utils
 * instance holds the context that both methods inflate with and read resources from. Each choice
 * dismisses the chooser and then reports a code through CameraClickCallbacks: 1 for camera, 2 for
 * gallery, 0 for cancel. The other nested interfaces are callback contracts for callers elsewhere.
 */
package com.rensazo.utility;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rensazo.R;

public class Utils {
    /**
     * This context is used for inflation, resources and dialog creation; cameraPopup also casts it
     * to Activity, so that method needs an Activity here or it throws ClassCastException.
     */
    Context mContext;

    public Utils(Context mContext)
    {
        this.mContext=mContext;
    }
    /**
     * Holds the storage write, camera, and coarse and fine location permissions together as one
     * array.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Reports a yes/no answer as a single boolean.
     */
    public interface GeneralClickCallbacks
    {
       public void OnClick(boolean isOk);
    }

    public interface CameraClickCallbacks
    {
        /**
         * The action is 0 for cancel, 1 for take photo and 2 for gallery, matching the buttons of
         * both choosers.
         */
        public void OnClick(int action);
    }




    public void cameraAlertDialog(String message, final CameraClickCallbacks cameraClickCallbacks) {

        View convertView = LayoutInflater.from(mContext).inflate(R.layout.camera_popup, null);
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.color.blue);

        // The dialog is created and filled here but only shown at the end, after every button has
        // its listener.
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(convertView);

        TextView txtMessage = (TextView) convertView.findViewById(R.id.txtMessage);
        txtMessage.setText(message);
        Button btnTakePhoto = (Button) convertView.findViewById(R.id.btnTakePhoto);
        Button btnGallery = (Button) convertView.findViewById(R.id.btnGallery);
        Button cancel = (Button) convertView.findViewById(R.id.btnCancel);

        btnTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the chooser is already gone when the caller
                // reacts, for example by launching the camera.
                dialog.dismiss();
                cameraClickCallbacks.OnClick(1);
            }
        });

        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cameraClickCallbacks.OnClick(2);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cameraClickCallbacks.OnClick(0);
            }
        });

        dialog.show();

    }

    public interface GeneralCallbacks
    {
        /**
         * Both overloads share one name, so an implementer must provide both: a list-item click
         * and a species, length and fish triple.
         */
        public void OnItemClick(AdapterView<?> parent, View view, int position, long id);
        public void OnItemClick(String species, String length, String fish);
    }

    /**
     * Same chooser as cameraAlertDialog but in a PopupWindow, full width and wrapping its content
     * height.
     */
    public void cameraPopup(String message,final CameraClickCallbacks cameraClickCallbacks) {

        View convertView = LayoutInflater.from(mContext).inflate(R.layout.camera_popup, null);
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.color.blue);

        final PopupWindow popupWindow = new PopupWindow(convertView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(convertView);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), bitmap));
        // Outside touches plus focus let a tap off the popup or the back key close it without any
        // callback firing.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The popup anchors to the activity's window, whose token showing needs; its own freshly
        // inflated content view has none.
        popupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
        TextView txtMessage=(TextView)convertView.findViewById(R.id.txtMessage);
        txtMessage.setText(message);
        Button btnTakePhoto=(Button)convertView.findViewById(R.id.btnTakePhoto);
        Button btnGallery=(Button)convertView.findViewById(R.id.btnGallery);
        Button cancel=(Button)convertView.findViewById(R.id.btnCancel);
        // The listeners are attached after showAtLocation, which still works because the buttons
        // only act on later clicks.
        btnTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                cameraClickCallbacks.OnClick(1);
            }
        });
        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                cameraClickCallbacks.OnClick(2);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                cameraClickCallbacks.OnClick(0);
            }
        });

    }
}
