package possible;

public interface CandleSource extends law.Source {
    public recognition.CandleData getCandleData();
}
