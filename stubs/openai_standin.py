"""Stand-in for the OpenAI chat-completions server (no real LLM is reachable here).

Start: python3 stubs/openai_standin.py PORT   (listens on 127.0.0.1:PORT only)
Answers POST /v1/chat/completions; replies are computed from the request's messages.
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

NO_MEDS = "No, I don't take medication"
DEFAULT_GOAL = (["Leafy greens", "Whole grains", "Lean fish", "Mixed berries"],
                [("Multivitamin", "1 tablet daily", "fill common nutrient gaps")])
GOALS = {
    "Energizer": (["Oats", "Bananas", "Spinach", "Eggs"], [("Vitamin B12", "1000 mcg daily", "support energy metabolism"), ("Iron", "18 mg daily", "support oxygen transport")]),
    "Fat Burner": (["Chicken breast", "Broccoli", "Lentils", "Green tea"], [("Green tea extract", "250 mg daily", "support metabolism"), ("Fiber supplement", "5 g daily", "increase fullness")]),
    "Muscle Builder": (["Eggs", "Greek yogurt", "Lean beef", "Quinoa"], [("Whey protein", "25 g after training", "support muscle repair"), ("Creatine monohydrate", "5 g daily", "support strength")]),
    "Joint Saver": (["Salmon", "Walnuts", "Turmeric", "Cherries"], [("Omega-3", "1000 mg daily", "reduce joint inflammation"), ("Glucosamine", "1500 mg daily", "support cartilage")]),
    "Deep Sleeper": (["Kiwi", "Almonds", "Chamomile tea", "Turkey"], [("Magnesium glycinate", "200 mg at night", "support relaxation"), ("Melatonin", "1 mg before bed", "support sleep onset")]),
    "Heart Guard": (["Salmon", "Oats", "Avocado", "Beans"], [("Omega-3", "1000 mg daily", "support heart health"), ("Coenzyme Q10", "100 mg daily", "support heart muscle energy")]),
    "Immune Shield": (["Citrus fruits", "Garlic", "Yogurt", "Bell peppers"], [("Vitamin C", "500 mg daily", "support immune function"), ("Zinc", "10 mg daily", "support immune cells")]),
    "Mind Booster": (["Blueberries", "Walnuts", "Fatty fish", "Dark chocolate"], [("Omega-3 DHA", "500 mg daily", "support brain function"), ("Vitamin D3", "1000 IU daily", "support mood")]),
    "Gut Fixer": (["Kefir", "Sauerkraut", "Oats", "Bananas"], [("Probiotic", "10 billion CFU daily", "support gut flora"), ("Psyllium husk", "5 g daily", "support regularity")]),
    "Sugar Balancer": (["Lentils", "Cinnamon", "Leafy greens", "Nuts"], [("Chromium", "200 mcg daily", "support insulin sensitivity"), ("Magnesium", "200 mg daily", "support glucose control")]),
}


def trailing_json(text):
    dec = json.JSONDecoder()
    for i, ch in enumerate(text):
        if ch == "{":
            try:
                obj, end = dec.raw_decode(text, i)
            except ValueError:
                continue
            if isinstance(obj, dict) and not text[end:].strip():
                return obj
    return None


def any_json_goal(text):
    dec = json.JSONDecoder()
    for i, ch in enumerate(text):
        if ch == "{":
            try:
                obj, _ = dec.raw_decode(text, i)
            except ValueError:
                continue
            if isinstance(obj, dict) and obj.get("Primary Health Goal"):
                return str(obj["Primary Health Goal"])
    return None


def health_reply(answers):
    try:
        kg = float(str(answers.get("Weight", "")).strip())
    except ValueError:
        kg = 70.0
    if kg <= 0:
        kg = 70.0
    protein, carbs, fats = round(kg * 1.6), round(kg * 4), round(kg * 0.9)
    kcal = protein * 4 + carbs * 4 + fats * 9
    foods, supps = GOALS.get(str(answers.get("Primary Health Goal", "")).strip(), DEFAULT_GOAL)
    meds = str(answers.get("Medications & Supplements", "")).strip()
    return json.dumps({
        "recommended_nutrients": {"protein": f"{protein}g", "carbs": f"{carbs}g",
                                  "fats": f"{fats}g", "fiber": f"{round(kcal * 14 / 1000)}g"},
        "recommended_foods": foods,
        "recommended_supplements": [{"name": n, "dosage": d, "purpose": p} for n, d, p in supps],
        "recommended_medications": [] if not meds or meds == NO_MEDS else
        [{"name": meds, "dosage": "as prescribed", "purpose": "continue as your doctor advised"}],
    })


def chat_reply(text):
    question = text.rsplit("\n", 1)[-1].strip()
    reply = (f'You asked: "{question}". This stand-in gives general guidance only: '
             "eat balanced meals, stay active, sleep well, and ask a doctor about anything specific.")
    goal = any_json_goal(text)
    if goal:
        reply += f" Keep your goal ({goal}) in mind."
    return reply


def answer(messages):
    system = next((str(m.get("content") or "") for m in messages if m.get("role") == "system"), "")
    user = next((str(m.get("content") or "") for m in reversed(messages) if m.get("role") == "user"), "")
    answers = trailing_json(user) if system == "You are a doctor" else None
    return health_reply(answers) if answers is not None else chat_reply(user)


class Handler(BaseHTTPRequestHandler):
    def send_json(self, code, obj):
        body = json.dumps(obj).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        if self.path.split("?")[0].rstrip("/") != "/v1/chat/completions":
            return self.send_json(404, {"error": {"message": "not found"}})
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        try:
            messages = json.loads(raw).get("messages")
        except (ValueError, AttributeError):
            messages = None
        if not isinstance(messages, list) or not messages or not all(isinstance(m, dict) for m in messages):
            return self.send_json(400, {"error": {"message": "a non-empty messages list is required"}})
        content = answer(messages)
        self.send_json(200, {"choices": [{"message": {"role": "assistant", "content": content}}]})

    def do_GET(self):
        self.send_json(404, {"error": {"message": "not found"}})

    def log_message(self, fmt, *args):
        sys.stderr.write("openai_standin: " + (fmt % args) + "\n")


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
