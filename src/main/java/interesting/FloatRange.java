package interesting;

/** Range of float values, exclusive of min and inclusive of max. */
public final class FloatRange
{
	public float min;
	public float max;

	public FloatRange(float min, float max)
	{
		this.min = min;
		this.max = max;
	}

	public boolean contains(float value)
	{
		return (value > min) &&
			(value <= max);
	}
}
