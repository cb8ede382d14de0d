/*
 * Shows a list of BaseCreateSO choices in a dialog and reports the tapped one to the caller.
 * builder supplies the callback and the list before the dialog is shown, and onSetBodyView passes
 * the list through DataManager.initDataAdaper into the adapter. Tapping an item forwards its value
 * and position to the callback and closes the dialog, while the close icon and cancel text close
 * it without a callback. Activity transition animations are set when the view is built and again
 * on destroy.
 */
package caltadex.com.vn.popup;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import caltadex.com.vn.R;
import caltadex.com.vn.adapter.SelectOptionPopupAdapter;
import caltadex.com.vn.base.BasePopup;
import caltadex.com.vn.model.BaseCreateSO;
import caltadex.com.vn.utils.DataManager;
import caltadex.com.vn.utils.LanguageUtils;

import java.util.List;

public class SelectOptionPopup extends BasePopup implements View.OnClickListener {

    private ImageView ivClose;
    private RecyclerView mRvContent;
    private TextView mTxtCancel;
    private List<? extends BaseCreateSO> mListContent;
    private SelectOptionPopupAdapter mPopupAdapter;
    private ListItemPopupCallback callbackPopup;

    public static SelectOptionPopup newInstance() {
        return new SelectOptionPopup();
    }

    /**
     * A null list is ignored, so an earlier list stays in place; call this before the view is
     * built, since onSetBodyView reads mListContent.
     */
    public void builder(ListItemPopupCallback callbackPopup, List<? extends BaseCreateSO> mListContent) {
        this.callbackPopup = callbackPopup;
        if (mListContent != null) {
            this.mListContent = mListContent;
        }
        setCancelable(false);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.popup_select;
    }

    @Override
    protected double getWidth() {
        return 0.8;
    }

    @Override
    protected void onSetBodyView(View view, ViewGroup container, Bundle savedInstanceState) {
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
        mRvContent = view.findViewById(R.id.rvPopup);
        mTxtCancel = view.findViewById(R.id.txtCancel);
        ivClose = view.findViewById(R.id.ivClose);

        mTxtCancel.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Cancel"));

        mTxtCancel.setOnClickListener(this);

        mPopupAdapter = new SelectOptionPopupAdapter(getActivity());
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRvContent.setAdapter(mPopupAdapter);
        mPopupAdapter.setDataSource(DataManager.initDataAdaper(mListContent));
        mPopupAdapter.setOnItemClick(new SelectOptionPopupAdapter.OnItemClick() {
            @Override
            public void onItemClick(BaseCreateSO value, int pos) {
                // The callback is optional, and the dialog closes after each item tap either way.
                if (callbackPopup != null) {
                    callbackPopup.onItemClick(value, pos);
                }
                dismiss();
            }
        });


        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.txtCancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().overridePendingTransition(R.anim.slide_down, R.anim.slide_down);
    }

    public interface ListItemPopupCallback {
        void onItemClick(BaseCreateSO value, int pos);
    }
}
