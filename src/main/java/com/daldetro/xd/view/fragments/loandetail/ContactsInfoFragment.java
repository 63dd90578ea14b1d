/*
 * Shows the applicant's contacts as tappable rows, backed by the contacts list, which is loaded
 * through BusinessPresenter and then edited locally. Adding or editing starts AddContactsActivity
 * for a result, with request code 0 for an add and 1 for an edit. onActivityResult then updates
 * the list and renderContacts redraws every row. loanDataBean holds the loaded record, goes to
 * each launch as preData, and is given the current list after each result. Saving needs at least
 * five contacts and then notifies the host, which is also told when a deletion leaves between one
 * and four contacts.
 */
package com.daldetro.xd.view.fragments.loandetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseFragment;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.model.response.busniess.LoaddetailRespone;
import com.daldetro.xd.model.response.busniess.QueryLoanDetailInfo;
import com.daldetro.xd.presenter.ILoanApply;
import com.daldetro.xd.presenter.business.BusinessPresenter;
import com.daldetro.xd.presenter.business.IBusiness;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.view.business.AddContactsActivity;
import com.daldetro.xd.view.business.LoanDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人信息
 */

public class ContactsInfoFragment extends BaseFragment implements View.OnClickListener, IBusiness.IContactsInfoView {

    /**
     * Kept from the inflate call and reused by renderContacts for every row.
     */
    private LayoutInflater inflater;

    private TextView emptyDescView;
    private TextView emptyOtherDescView;
    private TextView addDescView;
    private TextView addOtherDescView;
    private View saveButton;
    private LinearLayout contactsContainer; //添加联系人信息列表的容器

    /**
     * One Bundle and one Intent are made in a(...) and refilled on every launch, so keys put there
     * by an earlier click stay in them.
     */
    private Bundle extras; //传递给Activity的参数
    private Intent intent;

    /**
     * Position of the row being edited; onActivityResult uses it for request code 1.
     */
    private int selectedIndex; //选中的数据
    private List<QueryLoanDetailInfo.DataBean.AccepCusRelationsBean> contacts = new ArrayList<>();
    /**
     * Starts empty and is replaced by the first loaded DataBean; it is sent to AddContactsActivity
     * as preData.
     */
    private QueryLoanDetailInfo.DataBean loanDataBean = new QueryLoanDetailInfo.DataBean();

    private ILoanApply.OnFragmentSaveListener saveListener;
    private ILoanApply.OnDeleteAllListener deleteAllListener;
    private BusinessPresenter presenter;

    @SuppressLint("MissingSuperCall")
    @Nullable
    @Override
    public View a(@NonNull LayoutInflater inflater, @NonNull Bundle savedInstanceState) {
        this.inflater = inflater;
        intent = new Intent(b, AddContactsActivity.class);
        extras = new Bundle();
        return inflater.inflate(R.layout.fragment_contacts_info, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((TextView) view.findViewById(R.id.tv_title)).setText("联系人信息");

        contactsContainer = (LinearLayout) view.findViewById(R.id.ll_addView);
        emptyDescView = (TextView) view.findViewById(R.id.tv_emptyDescription);
        emptyOtherDescView = (TextView) view.findViewById(R.id.tv_emptyOtherDescription);

        saveButton = view.findViewById(R.id.save);

        emptyDescView.setOnClickListener(this);
        emptyOtherDescView.setOnClickListener(this);

        addDescView = (TextView) view.findViewById(R.id.tv_addDescription);
        addOtherDescView = (TextView) view.findViewById(R.id.tv_addOtherDescription);
        addDescView.setOnClickListener(this);
        addOtherDescView.setOnClickListener(this);

        saveButton.setOnClickListener(this);

        // Only the second empty-state prompt is forced visible here; the other views keep their
        // layout visibility until data is drawn.
        emptyOtherDescView.setVisibility(View.VISIBLE);
        presenter = new BusinessPresenter(this);
        a(presenter);
        // Requests the saved contacts for the current user and loan; showContactsInfo is where
        // they are taken in and drawn.
        presenter.getAccepInfo(DataContans.getUserId(), LoanDetailActivity.loanId, true);
    }

    /**
     * @描述 获取Activity施行删除-保存动作的监听
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Each listener is taken only if the host implements it, and stays null otherwise.
        if (context instanceof ILoanApply.OnFragmentSaveListener) {
            saveListener = (ILoanApply.OnFragmentSaveListener) context;
        }
        if (context instanceof ILoanApply.OnDeleteAllListener) {
            deleteAllListener = (ILoanApply.OnDeleteAllListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        saveListener = null;
    }

    @Override
    public void onClick(View v) {

        //限制两秒内只允许点击一次
        ClickLimitUtils.setViewClickLimit(saveButton, 2000);

        switch (v.getId()) {
            case R.id.contactItem: //编辑点击, 删除联系人信息

                // Each row carries its position as a tag set in renderContacts, so the tag indexes
                // straight into contacts.
                int position = (int) v.getTag();
                selectedIndex = position;
                extras.putBoolean("clickAdd", false);
                extras.putSerializable("data", contacts.get(position));
                extras.putSerializable("preData", loanDataBean);
                extras.putInt("index", position);


                extras.putString("type", LoanDetailActivity.loanType);
                extras.putString("applyId", LoanDetailActivity.loanId);

                intent.putExtras(extras);
                // Request code 1 marks an edit; the result returns either a delete flag or an
                // updated contact for selectedIndex.
                startActivityForResult(intent, 1);
                break;

            // Every add entry point shares this one path and request code 0.
            case R.id.iv_add: //添加按钮点击
            case R.id.iv_empty: //空白区域的添加按钮点击
            case R.id.tv_addDescription:
            case R.id.tv_addOtherDescription:
            case R.id.tv_emptyDescription:
            case R.id.tv_emptyOtherDescription:

                extras.putBoolean("clickAdd", true);
                extras.putSerializable("preData", loanDataBean);

                extras.putString("type", LoanDetailActivity.loanType);
                extras.putString("applyId", LoanDetailActivity.loanId);

                intent.putExtras(extras);
                startActivityForResult(intent, 0);
                break;

            case R.id.save: //提交事件

                // Fewer than five contacts blocks the save with a prompt; with five or more, only
                // this page is reported to the host, with false as the flag.
                if (contacts.size() < 5) {
                    Toaster.a("至少添加五条联系人");
                    return;
                }

                //只提交该页面信息
                saveListener.onFragmentSave(false);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Results other than RESULT_OK change nothing.
        if (resultCode == Activity.RESULT_OK) {

            Bundle resultExtras = intent.getExtras();

            QueryLoanDetailInfo.DataBean.AccepCusRelationsBean accepCusRelationsBean = null;

            // Request code 0 appends the returned contact to the end of the list.
            if (requestCode == 0) {
                accepCusRelationsBean = (QueryLoanDetailInfo.DataBean.AccepCusRelationsBean) resultExtras.getSerializable("data");
                contacts.add(accepCusRelationsBean);
                renderContacts();
            }

            if (requestCode == 1) {
                boolean delete = resultExtras.getBoolean("delete", false);
                // The edited entry is always removed first; an update is then put back at the same
                // index, and a delete is not.
                contacts.remove(selectedIndex);

                if (delete) {

                    // When the last contact is deleted, the empty state is shown and the method
                    // returns before setAccepCusRelations is called.
                    if (contacts.size() == 0) {
                        showEmptyState();
                        return;
                    }

                    // For example, deleting one of five contacts leaves four, so onDeleteAll is
                    // called with 2 before the list is redrawn; deleting one of six leaves five
                    // and the host is not told.
                    if (contacts.size() < 5) {
                        deleteAllListener.onDeleteAll(2);
                    }

                } else {
                    accepCusRelationsBean = (QueryLoanDetailInfo.DataBean.AccepCusRelationsBean) resultExtras.getSerializable("data");
                    contacts.add(selectedIndex, accepCusRelationsBean);
                }

                renderContacts();

            }
            // Runs for both request codes, so the preData of the next launch carries the current
            // list.
            loanDataBean.setAccepCusRelations(contacts);

        }
    }

    /**
     * @描述 显示空状态
     */
    private void showEmptyState() {
        emptyDescView.setVisibility(View.VISIBLE);
        emptyOtherDescView.setVisibility(View.VISIBLE);

        // The add prompts and the list are hidden, so only the empty-state prompts can start an
        // add.
        addDescView.setVisibility(View.GONE);
        addOtherDescView.setVisibility(View.GONE);
        contactsContainer.setVisibility(View.GONE);
    }

    /**
     * @描述 渲染数据
     */
    private void renderContacts() {

        // Every call rebuilds all rows from contacts, so the row tags always match the current
        // list positions.
        if (contactsContainer.getChildCount() > 0) {
            contactsContainer.removeAllViews();
        }

        emptyDescView.setVisibility(View.GONE);
        emptyOtherDescView.setVisibility(View.GONE);

        View item = null;
        TextView nameView = null;
        TextView contactView = null;
        TextView contactTypeView = null;
        TextView relationContactView = null;
        QueryLoanDetailInfo.DataBean.AccepCusRelationsBean contactBean = null;
        String contactName = null;
        String contactType = null;
        String relationship = null;
        String contact = null;

        for (int i = 0; i < contacts.size(); i++) {
            // Each row is inflated without a parent, and its clicks come back to this fragment's
            // onClick with the row index as tag.
            item = inflater.inflate(R.layout.item_info_contacts, null);
            item.setOnClickListener(this);
            item.setTag(i);

            nameView = (TextView) item.findViewById(R.id.tv_left);
            contactTypeView = (TextView) item.findViewById(R.id.tv_contactType);
            relationContactView = (TextView) item.findViewById(R.id.tv_contactRelation);
            contactView = (TextView) item.findViewById(R.id.tv_right);

            contactBean = contacts.get(i);
            contactName = contactBean.getContactName();
            contactType = contactBean.getContactType();
            relationship = contactBean.getRelationship();
            contact = contactBean.getMobile();

            // An empty name or phone leaves those views with their inflated text.
            if (!TextUtils.isEmpty(contactName)) {
                nameView.setText(contactName);
            }

            // Type codes 00 to 03 get a label and the same code as tag; any other code leaves the
            // view with its inflated text and no tag.
            if (!TextUtils.isEmpty(contactType)) {

                switch (contactType) {

                    case "00":
                        contactTypeView.setText("客户本人信息");
                        contactTypeView.setTag("00");
                        break;

                    case "01":
                        contactTypeView.setText("家庭联系人");
                        contactTypeView.setTag("01");
                        break;

                    case "02":
                        contactTypeView.setText("其他联系人");
                        contactTypeView.setTag("02");
                        break;

                    case "03":
                        contactTypeView.setText("工作联系人");
                        contactTypeView.setTag("03");
                        break;
                }

            }

            // A relationship code outside the listed ones leaves the relation view with its
            // inflated text.
            if (!TextUtils.isEmpty(relationship)) {

        /*
            01：夫妻
            02：父母
            03：子女
            04：兄弟
            05：姐妹
            06：兄妹
            07：姐弟
            08：朋友
            09：同事
            10：房东
            11：亲属
            12：其他
         */

                switch (relationship) {
                    case "01":
                        relationContactView.setText("夫妻");
                        break;

                    case "02":
                        relationContactView.setText("父母");
                        break;

                    case "03":
                        relationContactView.setText("子女");
                        break;

                    case "04":
                        relationContactView.setText("兄弟");
                        break;

                    case "05":
                        relationContactView.setText("姐妹");
                        break;

                    case "06":
                        relationContactView.setText("兄妹");
                        break;

                    case "07":
                        relationContactView.setText("姐弟");
                        break;

                    case "08":
                        relationContactView.setText("朋友");
                        break;

                    case "09":
                        relationContactView.setText("同事");
                        break;

                    case "10":
                        relationContactView.setText("房东");
                        break;

                    case "11":
                        relationContactView.setText("亲属");
                        break;

                    case "12":
                        relationContactView.setText("其他");
                        break;
                }

            }

            if (!TextUtils.isEmpty(contact)) {
                contactView.setText(contact);
            }

            contactsContainer.addView(item);
        }

        // Any call, even with an empty list, swaps the empty-state prompts for the add prompts.
        contactsContainer.setVisibility(View.VISIBLE);
        addDescView.setVisibility(View.VISIBLE);
        addOtherDescView.setVisibility(View.VISIBLE);
    }


    @Override
    public void showContactsInfo(QueryLoanDetailInfo queryLoanDetailRespone) {
        List<QueryLoanDetailInfo.DataBean> resultBeans = queryLoanDetailRespone.getData();

        if (null != resultBeans && resultBeans.size() > 0) {

            // Only the first DataBean is used, and it replaces loanDataBean.
            loanDataBean = resultBeans.get(0);

            if (null != loanDataBean) {
                contacts = loanDataBean.getAccepCusRelations();
                // A missing list becomes an empty one so that later adds and the size checks work;
                // nothing is drawn while it is empty.
                if (null == contacts) {
                    contacts = new ArrayList<>();
                }
                if (null != contacts && contacts.size() > 0) {
                    renderContacts();
                }
            }
        }
    }

    /**
     * Nothing is done here for this page.
     */
    @Override
    public void clearContacts() {
    }

    /**
     * Nothing is done here for this page; saving goes straight through saveListener in onClick.
     */
    @Override
    public void showContactsDetail(LoaddetailRespone respone) {

    }
}
