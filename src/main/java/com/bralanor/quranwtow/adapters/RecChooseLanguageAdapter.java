/*
 * Lists the available languages and shows a check image on the one whose name matches the language
 * saved in preferences, using "English" when nothing is stored. A tap is turned into the row's
 * current adapter position and passed to the listener registered with setOnItemClickListener. The
 * adapter never writes the preference itself, so the check mark moves only after the stored value
 * changes and the rows are bound again.
 */
package com.bralanor.quranwtow.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.models.LanguageModel;

import java.util.ArrayList;

public class RecChooseLanguageAdapter extends RecyclerView.Adapter<RecChooseLanguageAdapter.Myviewholder> {

    public Context context;
    public ArrayList<LanguageModel> languages;
    public OnItemClickListener onItemClickListener;
    public Prefrences prefrences;

    public RecChooseLanguageAdapter(Context context, ArrayList<LanguageModel> languages) {
        this.context = context;
        this.languages = languages;

    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull Myviewholder myviewholder, int position) {
        //Now, Selecting the Language which is stored in Preferences before
        prefrences = new Prefrences();
        // The stored language is read again on every bind, so notifying the adapter after the
        // preference changes is enough to move the check mark.
        String selectedLanguage = prefrences.get_Prefrences(context,context.getString(R.string.DEFAULT_LANGUAGE),context.getString(R.string.LANGUAGE),"English");

        // The match is an exact, case-sensitive string comparison against the model's language
        // name.
        if (selectedLanguage.equals(languages.get(position).getLanguage_Name())){
            myviewholder.checkedImage.setVisibility(View.VISIBLE);
     }
     else {
            // Recycled holders may still show the check from an earlier row, so it has to be
            // hidden explicitly here.
            myviewholder.checkedImage.setVisibility(View.GONE);

        }
     myviewholder.languageNameText.setText(languages.get(position).getLanguage_Name());
    }

    @NonNull
    @Override
    public Myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         // With a null parent, the layout params declared on the row's root element are not
         // applied.
         View row = LayoutInflater.from(context).inflate(R.layout.raw_default_languages,null,false);
         return new Myviewholder(row);
    }




    public class Myviewholder extends RecyclerView.ViewHolder {
        public TextView languageNameText;
        public ImageView checkedImage;
        public Myviewholder(@NonNull View itemView) {
            super(itemView);

            languageNameText = itemView.findViewById(R.id.tv_languagename_raw_default_languages);
            checkedImage = itemView.findViewById(R.id.img_checkedlanguage_raw_default_languages);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener!=null){
                        // The position is read at click time rather than captured at bind time, so
                        // it reflects moves and removals. It is NO_POSITION while the row is being
                        // removed or the layout is pending.
                        int pos = getAdapterPosition();
                        if (pos!=RecyclerView.NO_POSITION){
                            onItemClickListener.onLanguageClick(pos);
                        }
                    }
                }
            });

        }
    }


   /**
    * Implemented by the screen that hosts the list. It receives the clicked row's position in the
    * languages list.
    */
   public interface OnItemClickListener{
        void onLanguageClick(int pos);
    }
}
