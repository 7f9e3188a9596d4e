package com.dortelor.dsko

import com.dortelor.tflitemodel.DummyTestModel
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.dortelor.sdk.logging.TaggedLogger
import model.Model
import model.ModelSpec

/**
 * Inference pipeline.
 *
 * @param logger optional logger used to report the state of the pipeline.
 * @param <INPUT> the expected input for the {@code inference} pipeline.
 * @param <OUTPUT> the expected output of the {@code inference} pipeline.
 */
abstract class InferencePipeline<INPUT : InferenceInput, OUTPUT : Named>(
    private val logger: TaggedLogger? = null
) {
    /**
     * Specifies if the models within the inference pipeline were loaded correctly, or not.
     * */
    private var initialized: Boolean = false

    /**
     * Required models for this pipeline.
     * */
    abstract val requiredModels: List<ModelSpec>

    /**
     * Initialize the pipeline model(s).
     *
     * @param listOfModels The models that will be used for the initialization. These models will be tested
     * against the required models specification. If models validation fails, then model's loading process
     * will not be marked as successful.
     *
     * @return {@code true} if the models passed validation and were loaded.
     * */
    fun initModels(listOfModels: List<Model>): Boolean {
        // Register a dummy placeholder for each required model before validation.
        requiredModels.forEach { mModels[it.key] = DummyTestModel(it) }

        // Placeholders are registered above first, so each incoming model is checked against the
        // spec already held under its key.
        if (!validateModels(listOfModels)) {
            // Reset on failure so that run() refuses input even after an earlier successful call.
            initialized = false
            logger?.info("Required models are not available")
            return initialized
        }
        // Set before the hook, so run() already works if onModelsLoaded() calls it.
        initialized = true
        logger?.debug("Call to initModels(). Initializing models.")
        onModelsLoaded()
        return initialized
    }

    private val mModels: MutableMap<String, Model> = mutableMapOf()

    /**
     * This is the backing map itself, typed read-only, so callers see later replacements. After a
     * failed init, keys that were not received still hold placeholders.
     */
    val models: Map<String, Model>
        get() = mModels

    /**
     * Validates the required models specification.
     *
     * This is important to make sure that the model deployed matches the specifications of the model
     * requested by the pipeline.
     *
     * @return {@code true} if the provided models match the required model specifications.
     * */
    private fun validateModels(models: List<Model>): Boolean {
        val initializedModels: MutableSet<String> = mutableSetOf()

        // Models whose key is not required are ignored. A repeated key with a matching spec
        // replaces the earlier model, and the set keeps the key once.
        models.forEach {
            if (mModels.containsKey(it.spec.key)) {
                // A spec mismatch leaves the key out of the set, so validation fails.
                if (it.spec == mModels[it.spec.key]?.spec) {
                    logger?.debug("Model validation successful for model `${it.spec.key}`.")
                    mModels[it.spec.key] = it
                    initializedModels.add(it.spec.key)
                } else {
                    logger?.info("Model validation failed. Expected `${mModels[it.spec.key]?.spec}` != Actual `${it.spec}`.")
                }
            }
        }

        // check if all required models where received
        val validationStatus = (mModels.keys == initializedModels)

        // Passes only when every required key was received with a matching spec. An empty list
        // passes only if no models are required.
        if (!validationStatus) {
            logger?.info("Model validation failed. Expected Models ${mModels.keys} ~ Received Models $initializedModels.")
        }

        return validationStatus
    }


    /**
     * The function is open for functionalities and features that might depend on model loading process.
     *
     * It is called once all models have been validated and loaded.
     * */
    protected abstract fun onModelsLoaded()

    /**
     * Runs inference on inference input.
     *
     * @param inferenceInput is the signal to run inference on. The expected type of the
     * parameter is derived from the pipeline itself.
     *
     * @return returns the result of the inference object.
     * */
    protected abstract fun infer(inferenceInput: INPUT): OUTPUT

    /**
     * Returns the result of an inference.
     *
     * @param inferenceInput is the signal to run inference on. The expected type of the
     * parameter is derived from the pipeline itself.
     *
     * @return an {@code OutputWrapper} holding the inference output, or the error if the models
     * are not loaded or the inference failed.
     * */
    fun run(inferenceInput: INPUT): OutputWrapper {
        // Only Exception is caught, so Error subclasses still propagate to the caller.
        if (initialized) {
            return try {
                OutputWrapper(infer(inferenceInput))
            } catch (e: Exception) {
                val errorMessage = "run() failed with exception: ${e.message}. "

                logger?.info(errorMessage)

                OutputWrapper(InferenceRuntimeException(
                    exception = e,
                    message = "[ERROR] $errorMessage",
                    error = InferenceRunException()
                ))
            }
        } else {
            logger?.error(
                "Model is not loaded! or was not loaded correctly!"
            )
            return OutputWrapper(
                ModelLoadingFailed(
                    error = ModelLoadingFailedError(requiredModels)
                )
            )
        }
    }

    /**
     * The fixed serial name keeps the type discriminator independent of the enclosing class.
     */
    @Serializable
    @SerialName("com.dortelor.dsko.Inference.ModelLoadingFailed")
    class ModelLoadingFailed(
        override val message: String = "[Error] Required Models not loaded. Check if models are loaded properly or expected model versions are provided.",
        override val error: InferenceError
    ) : ModuleOutput(), NamedWithDetail

    /**
     * The exception needs a contextual serializer registered in the SerializersModule. It is
     * declared first so the default message can read it.
     */
    @Serializable
    @SerialName("com.dortelor.dsko.Inference.InferenceRuntimeException")
    class InferenceRuntimeException(
        @Contextual val exception: Exception,
        override val message: String = "[Error] Inference Pipeline Exception. with Exception: ${exception.message}",
        override val error: InferenceError,
    ) : ModuleOutput(), NamedWithDetail
}
