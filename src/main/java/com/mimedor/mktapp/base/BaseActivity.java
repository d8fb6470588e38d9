package com.mimedor.mktapp.base;

public class BaseActivity {
}
