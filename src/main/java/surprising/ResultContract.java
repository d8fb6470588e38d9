package surprising;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

/**
 * 入力から {@link Intent} を作成し、Activity の結果を解析するコントラクトです。
 *
 * @param <I> 入力型
 * @param <O> 出力型
 */
public abstract class ResultContract<I, O> {

    public abstract Intent createIntent(Context context,
                                        @SuppressLint("UnknownNullness") I input);

    @SuppressLint("UnknownNullness")
    public abstract O parseResult(int resultCode, Intent intent);

    public static final class SynchronousResult<T> {
        @SuppressLint("UnknownNullness")
        public final T mValue;

        public SynchronousResult(@SuppressLint("UnknownNullness") final T value) {
            this.mValue = value;
        }

        @SuppressLint("UnknownNullness")
        public T getValue() {
            return mValue;
        }
    }

    /**
     * 同期で結果を返せる場合に使います。既定では {@code null} を返します。
     *
     * @param context 任意の context
     * @param input   ランチャーへの入力
     * @return 同期結果を返せる場合は {@code SynchronousResult}、それ以外は {@code null}
     */
    public SynchronousResult<O> getSynchronousResult(
            Context context,
            @SuppressLint("UnknownNullness") I input) {
        return null;
    }
}
