package com.syvorio.module_base.ui;

import android.content.Intent;
import android.database.Cursor;
import android.icu.text.Transliterator;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.syvorio.module_base.R;
import com.syvorio.module_base.adapter.CommonAdapter2;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.databinding.ActivityContactBinding;
import com.syvorio.module_base.entity.SortModel;
import com.syvorio.module_base.services.AsyncTaskService;
import com.syvorio.module_base.utils.PinyinComparator;
import com.syvorio.module_base.utils.log.DLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Phone-book picker: lists the device contacts by the first letter of their (pinyin) name, with
 * a search field and an A-Z index bar. A tap returns result 100 with the extras "name" and
 * "number".
 */
public class ContactAct extends BaseActivity {
    private static final String TAG = "ContactAct";
    private static final int RESULT_CONTACT = 100;

    private static Transliterator toLatin;

    private ActivityContactBinding binding;
    private final List<SortModel> allContacts = new ArrayList<>();
    private final List<SortModel> shownContacts = new ArrayList<>();
    private CommonAdapter2<SortModel> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContactBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setWindowBackground();

        binding.topbar.setOnLeftClickListener(v -> closePage());

        adapter = new CommonAdapter2<SortModel>(mContext, shownContacts, R.layout.item_contact) {
            @Override
            public void convert(ViewHolder helper, int position, SortModel item) {
                // The letter heads the first row of each letter group.
                boolean first = position == 0
                        || !item.sortLetters.equals(shownContacts.get(position - 1).sortLetters);
                helper.setVisibility(R.id.catalog, first ? View.VISIBLE : View.GONE);
                helper.setText(R.id.catalog, item.sortLetters);
                helper.setText(R.id.title, item.name);
                helper.setText(R.id.number, item.number);
            }
        };
        binding.lvContacts.setAdapter(adapter);
        binding.lvContacts.setOnItemClickListener((parent, view, position, id) -> {
            SortModel model = shownContacts.get(position);
            Intent intent = new Intent();
            intent.putExtra("name", model.name);
            intent.putExtra("number", model.number);
            setResult(RESULT_CONTACT, intent);
            finish();
        });

        binding.sidrbar.setTextView(binding.dialog);
        binding.sidrbar.setOnTouchingLetterChangedListener(letter -> {
            for (int i = 0; i < shownContacts.size(); i++) {
                if (letter.equals(shownContacts.get(i).sortLetters)) {
                    binding.lvContacts.setSelection(i);
                    return;
                }
            }
        });

        binding.ivClearText.setVisibility(View.GONE);
        binding.ivClearText.setOnClickListener(v -> binding.etSearch.setText(""));
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.ivClearText.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                filter(s.toString());
            }
        });

        loadContacts();
    }

    private void loadContacts() {
        final List<SortModel> loaded = new ArrayList<>();
        new AsyncTaskService(this, new AsyncTaskService.AsyncCallBack() {
            @Override
            public int asyncProcess() {
                String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY};
                try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        projection, null, null, null)) {
                    if (cursor == null) return 0;
                    while (cursor.moveToNext()) {
                        String number = cursor.getString(1);
                        if (TextUtils.isEmpty(number)) continue;
                        SortModel model = new SortModel();
                        model.name = cursor.getString(0) == null ? "" : cursor.getString(0);
                        model.number = number.replaceAll("[\\s-]", "");
                        setSpelling(model, cursor.getString(2));
                        loaded.add(model);
                    }
                } catch (RuntimeException e) {
                    DLog.e(TAG, "读取通讯录失败", e);
                }
                Collections.sort(loaded, new PinyinComparator());
                return loaded.size();
            }

            @Override
            public void postUI(int result) {
                allContacts.clear();
                allContacts.addAll(loaded);
                filter(binding.etSearch.getText().toString());
            }
        }).executeTask();
    }

    /**
     * Keeps the contacts whose name, number or spelling (full or initials) contains the text.
     */
    private void filter(String text) {
        String key = text.trim().toLowerCase(Locale.ROOT);
        shownContacts.clear();
        for (SortModel model : allContacts) {
            if (key.isEmpty() || model.name.toLowerCase(Locale.ROOT).contains(key)
                    || model.number.contains(key)
                    || model.sortToken.simpleSpell.contains(key)
                    || model.sortToken.wholeSpell.contains(key)) {
                shownContacts.add(model);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Fills the pinyin spellings and the index letter ("#" when the name starts with no letter).
     */
    private static void setSpelling(SortModel model, String sortKey) {
        String latin = toLatin(model.name, sortKey).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", " ");
        StringBuilder whole = new StringBuilder();
        StringBuilder simple = new StringBuilder();
        for (String word : latin.trim().split("\\s+")) {
            if (word.isEmpty()) continue;
            whole.append(word);
            simple.append(word.charAt(0));
        }
        model.sortToken.wholeSpell = whole.toString();
        model.sortToken.simpleSpell = simple.toString();
        char first = whole.length() > 0 ? Character.toUpperCase(whole.charAt(0)) : '#';
        model.sortLetters = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    /**
     * The name in Latin letters (Chinese as pinyin). Before API 29 the contact's sort key, which
     * holds the pinyin on Chinese devices, is used.
     */
    private static String toLatin(String name, String sortKey) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            synchronized (ContactAct.class) {
                if (toLatin == null) {
                    toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
                }
                return toLatin.transliterate(name);
            }
        }
        return sortKey == null ? name : sortKey;
    }
}
