/*
 * Binds a list of ParahModel items into a RecyclerView in one of three modes, chosen by the
 * viewType passed to the constructor rather than by RecyclerView's per-item view type. Modes 0 and
 * 2 use a vocabulary row with the number, word count, a progress circle and a selection tint, and
 * tapping the row opens ParticularParahActivity only while the caller's multi-select list is
 * empty. Mode 1 uses a plain name row that opens ParahPagerActivity. The multi-select list belongs
 * to the caller and is only read here, so the caller must notify the adapter after changing it for
 * the tints to refresh. Taps on the progress circle go to an OnItemClickListener registered
 * through setOnItemClickListener.
 */
package com.bralanor.quranwtow.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.activities.ParahPagerActivity;
import com.bralanor.quranwtow.activities.ParticularParahActivity;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.miscallenious.SpotLightView;
import com.bralanor.quranwtow.models.ParahModel;

import java.util.List;

public class RecParahAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
   /**
    * Set once in the constructor; both onCreateViewHolder and onBindViewHolder branch on it, so
    * every row in one adapter uses the same layout.
    */
   public int viewType=0;
   /**
    * Scratch value written only by the mode-2 binding; mode 0 uses a local variable of the same
    * name instead.
    */
   public int totalWords=0;
   /**
    * Null until setOnItemClickListener is called; holders read it at click time, so it can be set
    * after rows have been created.
    */
   public OnItemClickListener onItemClickListener;
   public Prefrences prefrences=new Prefrences();

    /**
     * A row whose model this list contains, by equals, is tinted as selected, and while the list
     * is non-empty, row taps in modes 0 and 2 do not navigate.
     */
    public List<ParahModel> multi_SelectArrayList;
    public List<ParahModel> parahModelList;

    public RecParahAdapter(Context context, List<ParahModel> parahModelList, int viewType, List<ParahModel> multi_SelectArrayList) {
        this.context = context;
        this.parahModelList = parahModelList;
        this.multi_SelectArrayList = multi_SelectArrayList;
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        return parahModelList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (viewType == 0) {
            final MyParahVocabHolder m = (MyParahVocabHolder) holder;

            // Pads one-character numbers with a leading zero, so "5" shows as "Para/Juz 05" while
            // "12" shows as "Para/Juz 12".
            if(parahModelList.get(position).getParahNumber().length()==1)
            {
                m.t.setText("Para/Juz 0" + "" + parahModelList.get(position).getParahNumber());
            }
            else
            {
                m.t.setText("Para/Juz " + "" + parahModelList.get(position).getParahNumber());
            }

           int totalWords=parahModelList.get(position).getTotalWords();
            // INVISIBLE rather than GONE keeps the label's space, so the row layout does not shift
            // when the count is 0.
            if(totalWords==0)
            {
                m.u.setVisibility(View.INVISIBLE);
            }
            else {
                m.u.setVisibility(View.VISIBLE);
                m.u.setText(totalWords + " words");
            }

            // The same completed-words value drives both the progress bar and the percent label,
            // e.g. 40 sets progress 40 and reads "40%".
            m.x.setProgress(parahModelList.get(position).getCompletedWords());
            m.v.setText(parahModelList.get(position).getCompletedWords() + "%");

            // Both branches set a tint because holders are recycled; without the white reset, a
            // reused holder would keep an earlier row's selection colour.
            if (multi_SelectArrayList.contains(parahModelList.get(position))) {
                m.y.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorselection)));


            } else {
                m.y.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorwhite)));
            }
            // The lambda captures the bind-time position, and the FLAG extra carries this
            // adapter's mode to the opened activity.
            m.itemView.setOnClickListener(v->
            {
                if (multi_SelectArrayList.isEmpty())
                {
                    context.startActivity(new Intent(context, ParticularParahActivity.class)
                            .putExtra(context.getString(R.string.FLAG), viewType)
                            .putExtra(context.getString(R.string.PARAHNO), parahModelList.get(position).getParahNumber()));
                }
            });



        }

        else if (viewType == 1) {
            // Name-list mode shows the number, English name and getParah text as they are, with no
            // padding, and every tap navigates whatever the selection list holds.
            final ParahListHolder m = (ParahListHolder) holder;
            m.u.setText(parahModelList.get(position).getNameEnglish());
            m.v.setText(parahModelList.get(position).getParah());
            m.t.setText(parahModelList.get(position).getParahNumber());
            m.itemView.setOnClickListener(v->
            {
                context.startActivity(new Intent(context, ParahPagerActivity.class)
                        .putExtra(context.getString(R.string.PARAHNO), parahModelList.get(position).getParahNumber()));

            });

        }

        else {
            final MyParahVocabHolder m = (MyParahVocabHolder) holder;

            if(parahModelList.get(position).getParahNumber().length()==1)
            {
                m.t.setText("Para/Juz 0" + "" + parahModelList.get(position).getParahNumber());
            }
            else
            {
                m.t.setText("Para/Juz " + "" + parahModelList.get(position).getParahNumber());
            }

            // Unlike mode 0, the count is always shown, even when it is 0 ("0 words").
            totalWords=parahModelList.get(position).getTotalWords();
            m.u.setText(totalWords+" words");
            m.x.setProgress(parahModelList.get(position).getCompletedWords());
            m.v.setText(parahModelList.get(position).getCompletedWords() + "%");

            if (multi_SelectArrayList.contains(parahModelList.get(position))) {
                m.y.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorselection)));


            } else {
                m.y.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorwhite)));
            }

            m.itemView.setOnClickListener(v->
            {
                if (multi_SelectArrayList.isEmpty())
                {
                    context.startActivity(new Intent(context, ParticularParahActivity.class)
                            .putExtra(context.getString(R.string.FLAG), viewType)
                            .putExtra(context.getString(R.string.PARAHNO), parahModelList.get(position).getParahNumber()));
                }
            });


            // Only the first row hosts the spotlight tour, pointing first at its progress circle
            // and then at the whole row, which matches the two entries of practiceTitles and
            // practiceDescriptions.
            if(position==0) {
                View[] views= {m.w,m.itemView};
                // Both flags default to false when unset; the tour runs only when the Quran
                // first-visit flag is true and the vocabulary one is still false, and
                // SpotLightView receives the vocabulary flag's preference name and key with the
                // value true.
                boolean isArabicFirstVisit = prefrences.get_Prefrences(context,context.getString(R.string.menu_quran),context.getString(R.string.IS_QURAN_FIRST_VISIT),false);
                boolean isVocabFirstVisit = prefrences.get_Prefrences(context,context.getString(R.string.menu_vocabulary),context.getString(R.string.IS_VOCABULARY_FIRST_VISIT),false);
                if (isArabicFirstVisit && !isVocabFirstVisit)
                SpotLightView.INSTANCE.spotLightMultipleView(views, context, 1, practiceTitles, practiceDescriptions
                        , context.getString(R.string.menu_vocabulary),context.getString(R.string.IS_VOCABULARY_FIRST_VISIT),true,3);
            }

        }

    }
    /**
     * Titles and descriptions are paired by index, one pair for each spotlighted view.
     */
    public final String[] practiceTitles = {"Start Practice", "On Long Press"};
    public final String[] practiceDescriptions = {

            "click on play button to start the practice and learn it",
            "You can reset your practice"
    };
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType parameter is ignored; the mode set in the constructor picks the layout,
        // with 0 and 2 sharing the vocabulary row and every other value getting the name row.
        if (this.viewType==0 || this.viewType==2) {
            View v = LayoutInflater.from(context).inflate(R.layout.raw_parahvocab_list,
                    parent, false);
            MyParahVocabHolder vh = new MyParahVocabHolder(v);
            return vh;

        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.raw_parah_list,
                    parent, false);
            ParahListHolder vh = new ParahListHolder(v);
            return vh;
        }



    }


    /**
     * Row holder for mode 1; t, u and v hold the number, English name and Arabic-name views of
     * raw_parah_list.
     */
    public class ParahListHolder extends RecyclerView.ViewHolder {

        public TextView t, u, v;

        public ParahListHolder(View itemView) {
            super(itemView);
            t = itemView.findViewById(R.id.tv_idnumbers_raw_parah_list);
            u = itemView.findViewById(R.id.tv_parahname_raw_parah_list);
            v = itemView.findViewById(R.id.tv_namearabic_raw_parah_list);

        }
    }

    public class MyParahVocabHolder extends RecyclerView.ViewHolder {

        public TextView t, u,v;
        public ProgressBar x;
        public LinearLayout y;

        public View w;
        public MyParahVocabHolder(@NonNull View itemView) {
            super(itemView);

            t=itemView.findViewById(R.id.tv_parahnumber_raw_parahvocab_list);
            y=itemView.findViewById(R.id.lnrlayout_raw_parahvocab_list);
            u=itemView.findViewById(R.id.tv_totalvocabwords_raw_parahvocab_list);


                // x and v are looked up inside w, the outer progress circle, rather than the whole
                // row, so they come from the nested play-button layout.
                w = itemView.findViewById(R.id.outer_progress_circle_raw_parahvocab_list);
                x = w.findViewById(R.id.progress_progress_play_btn);
                v = w.findViewById(R.id.tv_progress_progress_play_btn);


            // The listener is set once per holder rather than on each bind, so it asks
            // getAdapterPosition at click time and drops the click when the holder has no
            // position, such as during a removal.
            w.setOnClickListener(d ->
            {
                if (onItemClickListener != null) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onStartPracticeClick(position);
                    }
                }
            });

        }
    }

    /**
     * Implemented by the hosting screen to start practice for the parah at the given adapter
     * position.
     */
    public interface OnItemClickListener {

        void onStartPracticeClick(int position);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

}
