/*
 * Shows one surah's ayahs as a scrolling book page, and adds menu actions to recolour the text,
 * jump to a page and jump to a surah. onViewCreated reads the surah id from the fragment arguments
 * and loads that surah's rows from DatabaseHelper into pageAyahList. It binds those rows to a
 * RecAyahAdapter and scrolls to the stored last-read position. The ViewPager and play view come
 * from the host activity in onActivityCreated, and the surah-jump action moves that pager. The
 * go-to-page dialog builds a second adapter over the same list, and both listener classes receive
 * this fragment, which gives them its public fields.
 */
package com.bralanor.quranwtow.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.adapters.RecAyahAdapter;
import com.bralanor.quranwtow.database.DatabaseHelper;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.models.AyahModel;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import unnamed.BookPageScrollListener;
import unnamed.GoToPageClickListener;

public class ReadBookPageFragment extends Fragment {

  public RecyclerView recSurahBook;
  /**
   * Read from the arguments under the SURAHID key; it selects the rows to load and is the key for
   * the last-read position.
   */
  public String surahId;
  public View playView;
  public ViewPager viewPager;
  public DatabaseHelper databaseHelper;
  /**
   * Holds the rows returned by getAyahWordsPage; the main adapter and the go-to-page dialog
   * adapter both draw from this list.
   */
  public List<AyahModel> pageAyahList;
  public RecAyahAdapter recAyahAdapter;
  /**
   * Taken from the RecyclerView in onCreateView, so the layout must give that view a
   * LinearLayoutManager or the cast fails.
   */
  public LinearLayoutManager linearLayoutManager;

  public static ReadBookPageFragment getInstance() {
    return new ReadBookPageFragment();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Both views belong to the host activity's layout, not to this fragment's view.
    viewPager = getActivity().findViewById(R.id.viewpager_activity_read_quran_book);
    playView =getActivity().findViewById(R.id.play_view_activity_surah_pager);
  }

  @Override
  public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    inflater.inflate(R.menu.menu_book_options, menu);
    MenuItem itemGoTo = menu.findItem(R.id.menu_goto);
    MenuItem itemFont = menu.findItem(R.id.menu_set_font);
    // The font action is hidden here, and the go-to entry is relabelled for paging.
    itemFont.setVisible(false);
    itemGoTo.setTitle("Go to Page No");
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_readbook_page_wise, container, false);
    recSurahBook = view.findViewById(R.id.rec_page_fragment_readbook_page_wise);
    linearLayoutManager = (LinearLayoutManager) recSurahBook.getLayoutManager();
    return view;
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    if (item.getItemId() == R.id.menu_changecolor) {
      if (getActivity() != null) {
        ColorPickerDialogBuilder
                .with(getActivity())
                .setTitle("Choose color for Quran Reading")
                .initialColor(Color.parseColor("#ff0000"))
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(16)
                .setPositiveButton("ok", (dialog, selectedColor, allColors) -> {
                  try {
                    // The parse only checks the built string. Integer.toHexString drops leading
                    // zeros, so 0xFF336699 gives "#ff336699", which is kept. 0x00000ABC gives
                    // "#abc", which fails to parse, so the catch stores "#000000" instead.
                    Color.parseColor("#" + Integer.toHexString(selectedColor));
                    new Prefrences().set_Prefrences(getActivity(), "READQURANPAGE", getString(R.string.COLOR), "#" + Integer.toHexString(selectedColor));
                  } catch (Exception e) {
                    new Prefrences().set_Prefrences(getActivity(), "READQURANPAGE", getString(R.string.COLOR), "#000000");
                  }
                  // Rebinds every row of the main adapter after the preference has been written.
                  recAyahAdapter.notifyDataSetChanged();
                })
                .setNegativeButton("cancel", (dialog, which) -> dialog.dismiss())
                .build()
                .show();
      }
      return true;
    } else if (item.getItemId() == R.id.menu_goto) {
      // go to page
      Dialog goToPageDialog = new Dialog(getActivity());
      goToPageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
      // requestWindowFeature has to run before setContentView on the next line.
      goToPageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      goToPageDialog.setContentView(R.layout.layout_goto_page);
      RecyclerView recPageNo = goToPageDialog.findViewById(R.id.recPageNo_layout_goto_page);
      // This local adapter shadows the field and exists only inside the dialog. It gets the same
      // page list, with 2 instead of 1 as its fifth argument.
      RecAyahAdapter recAyahAdapter = new RecAyahAdapter(getActivity(), surahId, pageAyahList,0, 2,null);
      recPageNo.setAdapter(recAyahAdapter);

      // The listener is given both the fragment and the dialog, so a pick can act on the fragment
      // and on the open dialog.
      recAyahAdapter.setOnItemClickListener(new GoToPageClickListener(this, goToPageDialog));

      recAyahAdapter.notifyDataSetChanged();
      goToPageDialog.show();
      return true;
    }else if (item.getItemId() == R.id.menu_goto_surah){

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.layout_gotoayah_dialog, null);
        EditText edtChooseSurahId = view.findViewById(R.id.edttxt_layout_gotoayah_dialog);
        Button btnSubmit = view.findViewById(R.id.btn_submit_layout_gotoayah_dialog);
        alert.setView(view);
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
        // The surah count bounds the input and builds the hint; with 114 surahs in the database
        // the hint reads "1-114".
        int surayCount = databaseHelper.getSurayCount();
        edtChooseSurahId.setHint("1-" + surayCount);
        // The window attributes are copied after show() and widened to full screen width, keeping
        // the height at its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(alertDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(lp);
        btnSubmit.setOnClickListener(view1 -> {
        String _ayahId = edtChooseSurahId.getText().toString().trim();
        if (_ayahId.isEmpty()) {
        edtChooseSurahId.setError("Invalid Surah");
        edtChooseSurahId.requestFocus();
        } else {
        if (Double.parseDouble(_ayahId) > surayCount) {
        edtChooseSurahId.setError("Invalid Surah");
        edtChooseSurahId.requestFocus();
        } else {
        // Input is 1-based and pager items are 0-based, so "3" opens item 2. A decimal such as
        // "2.7" gives 1.7, which is truncated to item 1.
        viewPager.setCurrentItem((int) (Double.parseDouble(_ayahId) - 1));
        alertDialog.dismiss();
        }
        }
        });

        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setHasOptionsMenu(true);
    databaseHelper = DatabaseHelper.getInstance(getActivity());

    // requireArguments throws when no bundle was set; getInstance adds none, so whoever creates
    // the fragment must call setArguments.
    Bundle bundle = requireArguments();
    surahId = bundle.getString(getString(R.string.SURAHID));
    pageAyahList = new ArrayList<>();
    // The empty list created just above is replaced by the database result.
    pageAyahList = databaseHelper.getAyahWordsPage(surahId);

    // The surah name and meaning are copied into the adapter's public fields before it is attached
    // to the RecyclerView.
    recAyahAdapter = new RecAyahAdapter(getContext(), surahId, pageAyahList, 0, 1,null);
    recAyahAdapter.surahName = bundle.getString(getString(R.string.SURAHNAME));
    recAyahAdapter.surahDesc = bundle.getString(getString(R.string.NAME_MEANING));
    recSurahBook.setAdapter(recAyahAdapter);
    // Scrolls to the position stored under "LastReadQuran" for this surah, placing that row 20
    // pixels below the top edge.
    linearLayoutManager.scrollToPositionWithOffset(
            databaseHelper.getLastRead("LastReadQuran", surahId),
            20
    );

    // The listener is added after the initial scroll is requested and receives this fragment.
    recSurahBook.addOnScrollListener(new BookPageScrollListener(this));
  }
}
