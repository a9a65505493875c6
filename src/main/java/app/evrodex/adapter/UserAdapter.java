/*
 * Lists users from the given list but never shows its first element. Row n shows element n+1, and
 * the item count is one less than the list size. Each row shows the name, plus a tappable phone
 * number and email when present, and hides them when empty. Tapping the location icon sends a
 * location request for that row's user id through GetLocationData. That task shows a spinner,
 * calls LocationManager with REQUEST_USER_LOCATION, and reports the outcome in a dialog.
 */
package app.evrodex.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.evrodex.AppGlobal;
import app.evrodex.R;
import app.evrodex.business.LocationManager;
import app.evrodex.entities.CommonResponse;
import app.evrodex.entities.UnderUserResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;
import app.evrodex.util.WebService;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for User
 */

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {

    Context moContext;
    /**
     * Must hold at least one element, because element 0 is never shown and the count is size - 1.
     */
    public ArrayList<UnderUserResponse> moUnderUserList;
    FusedLocationProviderClient moFusedLocationProviderClient;

    public UserAdapter(Context context, ArrayList<UnderUserResponse> foUnderUserList) {
        this.moContext = context;
        this.moUnderUserList = foUnderUserList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The first entry of the list is skipped
        UnderUserResponse loUnderUserResponse = moUnderUserList.get(position + 1);

        holder.loTvName.setText(loUnderUserResponse.getName());

        // Both branches set visibility, so a recycled holder whose last user had a phone does not
        // keep showing it.
        if(!TextUtils.isEmpty(loUnderUserResponse.getPhone())){

            holder.loTvPhone.setVisibility(View.VISIBLE);
            holder.loTvPhone.setText(loUnderUserResponse.getPhone());
            // Linkify turns the number into a dial link, and LinkMovementMethod is what lets a tap
            // on that link be handled. The email block below does the same with mail links.
            Linkify.addLinks(holder.loTvPhone, Linkify.PHONE_NUMBERS);
            holder.loTvPhone.setLinksClickable(true);
            holder.loTvPhone.setMovementMethod(LinkMovementMethod.getInstance());
        }else{
            holder.loTvPhone.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(loUnderUserResponse.getEmail())){

            holder.loTvEmail.setVisibility(View.VISIBLE);
            holder.loTvEmail.setText(loUnderUserResponse.getEmail());
            Linkify.addLinks(holder.loTvEmail, Linkify.EMAIL_ADDRESSES);
            holder.loTvEmail.setLinksClickable(true);
            holder.loTvEmail.setMovementMethod(LinkMovementMethod.getInstance());
        }else{
            holder.loTvEmail.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Matches the +1 shift in binding: with three entries, two rows are shown.
        return moUnderUserList.size() - 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tvName)
        TextView loTvName;
        @BindView(R.id.tvPhone)
        TextView loTvPhone;
        @BindView(R.id.tvEmail)
        TextView loTvEmail;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.ivLocation)
        public void onLocationClick(View view){

            // Same +1 shift as in binding, so the id belongs to the row that was tapped. A row
            // without a position (mid-update) is ignored rather than taken as the first entry.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            new GetLocationData(moUnderUserList.get(getAdapterPosition() + 1).getId()).execute();
        }
    }

    /**
     * Sends the tapped row's id as "UserId" and the logged-in user's id as "Logged_In_User_Id",
     * along with the token. Returns null if a put throws.
     */
    public String generateLocationRequest(int fiAgentId){

        JSONObject loJSONLocationRequest = new JSONObject();

        try{

            loJSONLocationRequest.put("UserId", fiAgentId);
            loJSONLocationRequest.put("Logged_In_User_Id", AppGlobal.getUserDetails().getUserId());
            loJSONLocationRequest.put("Token", AppGlobal.getUserDetails().getToken());
            loJSONLocationRequest.put("Year_DbName", "E-Agency1718");

        }catch (JSONException e) {
            e.printStackTrace();
            Log.logException(e);
            return null;
        }
        return loJSONLocationRequest.toString();
    }


    public class GetLocationData extends AsyncTask<String, Integer, CommonResponse>{

        ProgressDialog loProgress;
        String lsRequest;

        public GetLocationData(int fiAgentId){
            // The request is built here on the tapping thread, so the background step only sends
            // the finished string.
            lsRequest = generateLocationRequest(fiAgentId);
        }

        @Override
        protected void onPreExecute() {
            loProgress = new ProgressDialog(moContext);
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected CommonResponse doInBackground(String... strings) {
            // This only asks for the location. The success message below therefore tells the user
            // that the location will arrive later.
            return new LocationManager().getUpdateLocation(moContext, WebService.Methods.REQUEST_USER_LOCATION, lsRequest);
        }

        @Override
        protected void onPostExecute(final CommonResponse foCommonResponse) {

            if(loProgress.isShowing()){
                loProgress.dismiss();
            }

            // Code 1 shows either the confirmation or the server's message, depending on
            // isSuccess. Code 3 logs out. Codes 2 and 0 show the server and connection error
            // strings. Other codes only dismiss the spinner.
            if(foCommonResponse.getResponseCode() == 1){
                if(foCommonResponse.isSuccess()){
                    Common.showErrorDialog(moContext, "Location requested! You will be notified once it is received.");
                }else{
                    Common.showErrorDialog(moContext, foCommonResponse.getMessage());
                }
            }else if(foCommonResponse.getResponseCode() == 3){
                Common.logoutUser(moContext);
            }else if(foCommonResponse.getResponseCode() == 2){

                Common.showErrorDialog(moContext, moContext.getString(R.string.SERVER_ERROR));
            }else if(foCommonResponse.getResponseCode() == 0){

                Common.showErrorDialog(moContext, moContext.getString(R.string.CONNECTION_ERROR));
            }

        }
    }
}
