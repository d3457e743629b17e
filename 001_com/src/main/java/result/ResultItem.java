package result;

/**
 * One of the results a ResultListener receives.
 */
public class ResultItem {
}
