// Stand-in for the maker's read module (com.brinotia.read.activity.IdiomSearchActivity): a plain screen.
package com.brinotia.read.activity;

import com.brinotia.base.base.BaseActivity;

public class IdiomSearchActivity extends BaseActivity {
}
