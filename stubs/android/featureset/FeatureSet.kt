// Stand-in for the mapper that FeatureCallRunner holds to turn a failed status into an exception;
// the runner only checks that it is there.
package featureset

interface FeatureSet
