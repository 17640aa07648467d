// Stand-in for the maker's read module (com.brinotia.read.activity.PoemCategoryListActivity): a plain screen.
package com.brinotia.read.activity;

import com.brinotia.base.base.BaseActivity;

public class PoemCategoryListActivity extends BaseActivity {
}
