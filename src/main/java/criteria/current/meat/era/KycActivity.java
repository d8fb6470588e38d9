package criteria.current.meat.era;

import activity.OnBtnClickListener;

import android.view.KeyEvent;

import hyh.ph.bn.R;

import pound.must.knowledge.similar.BackInfoFragment;
import pound.must.three.grandmother.KycBackInfoFragment;

import target.discipline.adult.meaning.BankInfoListFragment;

/**
 * The KYC screen: its pages stand in its layout and one shows at a time, as {@link UserBackInfoActivity} hosts its
 * pages: the ID card images first, then the bank cards, and a card's details form (its files are the images).
 */
public class KycActivity extends shine.BaseFragmentActivity {

    public KycBackInfoFragment imagesFragment;
    public BankInfoListFragment bankListFragment;
    public BackInfoFragment backInfoFragment;
    /** The details form went through (the form sets it); the screen then answers OK. */
    public boolean submitted = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_kyc;
    }

    @Override
    public void switchFragment(court.BaseFragment fragment) {
        fragmentTransaction = fragmentManager.beginTransaction();
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
        }
        fragmentTransaction.show(fragment);
        fragmentTransaction.commit();
        currentFragment = fragment;
    }

    @Override
    public void initView() {
        fragmentManager = getSupportFragmentManager();
        imagesFragment = (KycBackInfoFragment) fragmentManager.findFragmentById(R.id.kycImagesFragment);
        bankListFragment = (BankInfoListFragment) fragmentManager.findFragmentById(R.id.kycBankListFragment);
        backInfoFragment = (BackInfoFragment) fragmentManager.findFragmentById(R.id.kycBackInfoFragment);
        fragmentManager.beginTransaction().hide(bankListFragment).hide(backInfoFragment).commit();
        currentFragment = imagesFragment;

        imagesFragment.setUploader((files, kind) -> {
            backInfoFragment.setSpaces(files, files.size());
            switchFragment(bankListFragment);
        });
        bankListFragment.setOnBankClickListener(id -> {
            backInfoFragment.reset();
            switchFragment(backInfoFragment);
        });
        titleBar.setAppTitle(R.string.kyc_title);
        titleBar.setBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onBtnClick(int btnId) {
                if (btnId == R.id.title_left_btn) {
                    back();
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    /** Back goes to the page before; from the first page it leaves. */
    public final void back() {
        if (currentFragment == backInfoFragment) {
            switchFragment(bankListFragment);
        } else if (currentFragment == bankListFragment) {
            switchFragment(imagesFragment);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        if (submitted) {
            setResult(RESULT_OK);
        }
        super.finish();
    }
}
