/*
 * Displays CategoryModel entries as selectable name-and-icon items, marking the one at
 * selected_Item with the checked drawable and a darker text colour. A row click goes to the
 * registered OnItemClickListener along with that row's name TextView and background layout. The
 * click handler itself never changes selected_Item.
 */
package com.bralanor.quranwtow.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.models.CategoryModel;

import java.util.ArrayList;

public class RecAdapterCategory extends RecyclerView.Adapter<RecAdapterCategory.Myviewholder>{
    public Context context;
    public ArrayList<CategoryModel> categoryModels;
    public OnItemClickListener itemClickListener;
    /**
     * Starts at 0, so the first category shows as selected until the field is changed and the
     * adapter rebinds.
     */
    public int selected_Item = 0;
    public RecAdapterCategory(Context applicationContext, ArrayList<CategoryModel> categoryModels) {
        this.context = applicationContext;
        this.categoryModels = categoryModels;
    }

    @Override
    public int getItemCount() {
        return categoryModels.size();
    }

    public interface OnItemClickListener {
        /**
         * Gets the clicked adapter position plus the row's name view and background layout, so a
         * listener can restyle the row directly.
         */
        void onClick(int position, TextView text, RelativeLayout categoryback);

    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull Myviewholder holder, int position) {


        holder.name.setText(categoryModels.get(position).getCategoryName());
        holder.img.setImageResource(categoryModels.get(position).getCategoryIcon());
        // Each bind first resets to the unchecked style because holders are recycled; without
        // this, a row reused from the selected position would stay checked.
        holder.categoryback.setBackgroundResource(R.drawable.ic_unchecked);
        holder.name.setTextColor(Color.parseColor("#A0A3B1"));
        // Only the position equal to selected_Item switches to the checked drawable and text
        // colour #3F414E.
        if (selected_Item == position){

            holder.categoryback.setBackgroundResource(R.drawable.ic_checked);
            holder.name.setTextColor(Color.parseColor("#3F414E"));
        }

    }

    @NonNull
    @Override
    public Myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.raw_rated_report, null, false);
        return new Myviewholder(view);
    }

    public class Myviewholder extends RecyclerView.ViewHolder {
            public TextView name;
            public ImageView img;
            public RelativeLayout categoryback;
        public Myviewholder(@NonNull View itemView) {
            super(itemView);
             name = itemView.findViewById(R.id.tv_ratedname_raw_rated_report);
            img = itemView.findViewById(R.id.img_iconrated_raw_rated_report);
            categoryback = itemView.findViewById(R.id.relative_report_raw_rated_report);
            RecyclerView recyclerView = itemView.findViewById(R.id.rec_selectedcategoryreport_fragment_report);

            itemView.setOnClickListener(view ->{

                if (itemClickListener != null){
                    // Looks up the current adapter position at click time and ignores clicks while
                    // it is NO_POSITION.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION){
                        itemClickListener.onClick(position,name,categoryback);
                    }
                }
            });


        }
    }

}
